/*
 * Draws a list of camera tiles with one of them highlighted and reports the chosen LiveInfo
 * through callback. Selection is kept in three places: the checked flag on the item, the holder
 * drawn as selected, and ViiiuApp.instance.checkLivePosition, which MultiCameraAdapter also reads
 * and writes, so both lists agree on the highlighted position. Assigning data redraws the list and
 * reports the first item at once; a tap reports the tapped item and moves the highlight.
 */
package com.mibetec.viiiu.model.live.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemCameraCameraBinding
import com.mibetec.viiiu.model.live.dto.LiveInfo
import com.mibetec.viiiu.widget.ResourceUtil

class CameraAdapter(context: Context, val callback: (liveInfo: LiveInfo) -> Unit) :
    RecyclerView.Adapter<CameraAdapter.CameraHolder>() {

    /**
     * Every non-empty assignment reports item 0 through callback, whatever checkLivePosition
     * holds; an empty list reports nothing.
     */
    var data = listOf<LiveInfo>()
        set(value) {
            field = value
            notifyDataSetChanged()
            if (data.isNotEmpty()) {
                callback(data[0])
            }
        }

    private val mContext: Context = context

    /**
     * The holder currently drawn as selected; it is compared by identity on a tap to decide
     * whether to redraw it as unselected.
     */
    private var checkedHolder: CameraHolder? = null
    /**
     * The item whose checked flag this adapter set; clearing it before marking the new one leaves
     * at most one item flagged by this adapter.
     */
    private var liveInfo: LiveInfo? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraHolder {
        val binding = ItemCameraCameraBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        val holder = CameraHolder(binding)
        // The listener is attached once per holder and reads adapterPosition at click time, so it
        // follows whatever row the holder is bound to.
        holder.itemView.setOnClickListener {
            liveInfo?.checked = false
            liveInfo = data[holder.adapterPosition].also { info ->
                info.checked = true
            }
            callback(data[holder.adapterPosition])
            checkCamera(holder)
            // Tapping the tile that is already selected keeps it highlighted, because the old
            // holder is skipped when it equals the tapped one.
            checkedHolder?.takeIf { it != holder }?.apply {
                uncheckCamera(this)
            }
            checkedHolder = holder
            // Written after the redraw so later binds, here or in MultiCameraAdapter, highlight
            // this position.
            ViiiuApp.instance.checkLivePosition = holder.adapterPosition
        }
        return holder
    }

    override fun onBindViewHolder(holder: CameraHolder, position: Int) {
        holder.binding.ivCamera.visibility = View.VISIBLE
        // Position 0 is highlighted when no tile has been selected yet, or a position matching
        // checkLivePosition is. Example: with checkLivePosition 2 and a tile already selected,
        // binding position 2 highlights it and takes over checkedHolder, while binding position 1
        // draws it plain.
        if ((checkedHolder == null && position == 0)
            || (ViiiuApp.instance.checkLivePosition == position)
        ) {
            checkedHolder = holder
            checkCamera(holder)
        } else {
            uncheckCamera(holder)
        }
        // Positions 0 to 3 get their own icon; position 4 and beyond reuse the fourth icon.
        when (position) {
            0 -> {
                ImageLoader.getInstance()
                    .loadImage(R.drawable.icon_camera_one, holder.binding.ivCamera)
            }

            1 -> {
                ImageLoader.getInstance()
                    .loadImage(R.drawable.icon_camera_two, holder.binding.ivCamera)
            }

            2 -> {
                ImageLoader.getInstance()
                    .loadImage(R.drawable.icon_camera_three, holder.binding.ivCamera)
            }

            3 -> {
                ImageLoader.getInstance()
                    .loadImage(R.drawable.icon_camera_four, holder.binding.ivCamera)
            }

            else -> {
                ImageLoader.getInstance()
                    .loadImage(R.drawable.icon_camera_four, holder.binding.ivCamera)
            }
        }
        holder.bindData(data[position])
    }

    /**
     * Selected look: blue background, white animated play icon, white name, dot hidden.
     */
    private fun checkCamera(holder: CameraHolder) {
        holder.binding.ivCameraGif.visibility = View.VISIBLE
        holder.binding.ivCameraPoint.visibility = View.INVISIBLE
        holder.itemView.setBackgroundResource(R.drawable.round_blue_6_bg)
        ImageLoader.getInstance()
            .loadImage(R.drawable.gif_play_white, holder.binding.ivCameraGif)
        holder.binding.tvCameraName.setTextColor(ResourceUtil.getColor(R.color.white))
    }

    /**
     * Unselected look reverses checkCamera; the animated icon is only hidden, not cleared.
     */
    private fun uncheckCamera(holder: CameraHolder) {
        holder.itemView.setBackgroundResource(R.drawable.round_black_6_bg)
        holder.binding.ivCameraGif.visibility = View.INVISIBLE
        holder.binding.ivCameraPoint.visibility = View.VISIBLE
        holder.binding.tvCameraName.setTextColor(ResourceUtil.getColor(R.color.text_333))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class CameraHolder(val binding: ItemCameraCameraBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(info: LiveInfo) {
            binding.tvCameraName.text = info.name
        }
    }
}
