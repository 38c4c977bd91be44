/*
 * Shows a list of image sources in a RecyclerView and loads each one into its row with 6dp rounded
 * corners through ImageLoader. Assigning data replaces the list and redraws every row, because the
 * old and new lists are never diffed.
 */
package com.mibetec.viiiu.model.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.ItemImageBinding

class ImageAdapter : RecyclerView.Adapter<ImageAdapter.BannerHolder>() {
    var data: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return BannerHolder(ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        ImageLoader.getInstance().loadRoundImage(getDp(6f), data[position], holder.binding.ivItemHomeBanner)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class BannerHolder(val binding: ItemImageBinding) : RecyclerView.ViewHolder(binding.root)
}
