/*
 * Shows short-video cards with a title and an optional cover. Each card's left and right margins
 * depend on the parity of its position. Assigning data redraws all rows. A click listener attached
 * once per holder looks up the tapped item when the tap happens and passes it to callback.
 */
package com.mibetec.viiiu.model.home.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.ItemHomeShortVideoBinding
import com.mibetec.viiiu.model.home.dto.VideoItem

/**
 * callback receives the VideoItem chosen by a tap.
 */
class HomeShotVideoAdapter(private val callback: (VideoItem) -> Unit) :
    RecyclerView.Adapter<HomeShotVideoAdapter.HomeHolder>() {

    var data: List<VideoItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
        val binding = ItemHomeShortVideoBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HomeHolder(binding).apply {
            // Attached once at creation, so the item is looked up by position at tap time rather
            // than captured at bind.
            itemView.setOnClickListener {
                // A holder whose list was emptied for a reload has no item until the grid lays out.
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                callback(data[absoluteAdapterPosition-2])
            }
        }
    }

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        holder.bindData(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class HomeHolder(val binding: ItemHomeShortVideoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: VideoItem, position: Int) {
            (binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                if (position % 2 == 0) {
                    leftMargin = getDp(18)
                    rightMargin = getDp(4.5f).toInt()
                } else {
                    leftMargin = getDp(4.5f).toInt()
                    rightMargin = getDp(18)
                }
                // The params are assigned back so the view requests a layout with the new margins.
                binding.root.layoutParams = this
            }
            binding.tvTitle.text = bean.material.message
            // With an empty cover URL no load is started, and ivCover keeps whatever it was
            // already showing.
            if (!TextUtils.isEmpty(bean.material.content.coverUrl)) {
                ImageLoader.getInstance().loadRoundImage(
                    getDp(6f),
                    getDp(6f),
                    0f,
                    0f,
                    bean.material.content.coverUrl,
                    binding.ivCover
                )
            }
        }
    }
}
