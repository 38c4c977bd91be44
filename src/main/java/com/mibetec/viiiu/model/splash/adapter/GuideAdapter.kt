/*
 * Shows an array of drawable resource IDs as a scrolling list: each item inflates the banner
 * layout, and its image view gets the resource ID at that position.
 */
package com.mibetec.viiiu.model.splash.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mibetec.viiiu.databinding.ItemHomeBannerBinding

class GuideAdapter : RecyclerView.Adapter<GuideAdapter.BannerHolder>() {
    /**
     * Empty by default, so the list shows no items until an array of resource IDs is assigned.
     */
    var data = intArrayOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        val binding = ItemHomeBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerHolder(binding)
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        holder.binding.ivItemHomeBanner.setImageResource(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class BannerHolder(val binding: ItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root)

}
