/*
 * Shows banner images with rounded corners in a RecyclerView and opens HtmlActivity with the
 * banner's target when one is tapped. Assigning data replaces the whole list and redraws every
 * row, and each bind loads the image and resets the click listener for the bean now shown.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.ItemHomeBannerBinding
import com.mibetec.viiiu.model.HtmlActivity
import com.mibetec.viiiu.model.home.bean.BannerBean

class BannerAdapter : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

    /**
     * Only a new assignment triggers a redraw; the list is read through the read-only List
     * interface, so rows change only through this setter.
     */
    var data: List<BannerBean> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
        return BannerHolder(ItemHomeBannerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun onBindViewHolder(holder: BannerHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class BannerHolder(val binding: ItemHomeBannerBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: BannerBean) {
            // Corner radius is 6dp, converted to pixels by getDp.
            ImageLoader.getInstance().loadRoundImage(
                getDp(6f),
                bean.imgPath,
                binding.ivItemHomeBanner
            )
            // Set again on every bind and capturing the current bean, so a recycled holder opens
            // the target of the banner it now shows, not the one it showed before.
            binding.ivItemHomeBanner.setOnClickListener {
                HtmlActivity.open(binding.ivItemHomeBanner.context, bean.target)
            }
        }
    }
}
