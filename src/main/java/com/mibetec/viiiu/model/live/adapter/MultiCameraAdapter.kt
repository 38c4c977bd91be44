/*
 * Shows live streams as playing video tiles, one of which is highlighted as selected. Each bind
 * starts playback of the row's HD HLS URL with secret appended, so a change to secret followed by
 * notifyDataSetChanged restarts every tile. The highlighted row follows
 * ViiiuApp.instance.checkLivePosition, the same value CameraAdapter uses. A tap moves the
 * highlight, stores the position and reports the item through callback.
 */
package com.mibetec.viiiu.model.live.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.ItemMultiCameraBinding
import com.mibetec.viiiu.model.live.dto.LiveInfo

class MultiCameraAdapter(
    val data: List<LiveInfo>,
    val callback: (liveInfo: LiveInfo) -> Unit
) : RecyclerView.Adapter<MultiCameraAdapter.MultiCameraHolder>() {

    private var checkedHolder: MultiCameraHolder? = null

    /**
     * Appended to each stream URL as is; the empty default leaves the URL unchanged until the
     * fragment supplies a value.
     */
    var secret: String = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiCameraHolder {
        val binding = ItemMultiCameraBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MultiCameraHolder(binding).apply {
            // setSelected makes the selected tile unclickable, so this listener only fires for
            // tiles that are not selected.
            itemView.setOnClickListener {
                checkedHolder?.setSelected(false)
                setSelected(true)
                checkedHolder = this
                ViiiuApp.instance.checkLivePosition = adapterPosition
                // Runs after the highlight and stored position change; in MultiCameraFragment this
                // requests a new secret for the tapped stream.
                callback(data[adapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: MultiCameraHolder, position: Int) {
        holder.bindData(data[position])
        // Playback is set up and started on every bind, including rebinds of rows that were
        // already playing.
        holder.playVideo(
            data[position].public_stream_hls_HD + secret,
            data[position].name
        )
        // Only the row matching checkLivePosition is highlighted; every other bound row is reset,
        // since recycled holders may carry an old highlight.
        if (ViiiuApp.instance.checkLivePosition == position) {
            checkedHolder = holder
            checkedHolder?.apply {
                setSelected(true)
            }
        } else {
            holder.setSelected(false)
        }
    }

    override fun getItemCount() = data.size

    class MultiCameraHolder(val binding: ItemMultiCameraBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(bean: LiveInfo) {
            binding.tvMultiName.text = bean.name
        }

        fun setSelected(selected: Boolean) {
            binding.ivMultiGif.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            if (selected) {
                // The 3 dp padding insets the video, leaving a visible border around the selected
                // tile.
                binding.ivMultiCover.setPadding(3.getDp(), 3.getDp(), 3.getDp(), 3.getDp())
                binding.llState.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(R.drawable.gif_play_white, binding.ivMultiGif)
                itemView.isClickable = false
            } else {
                binding.ivMultiCover.setPadding(0, 0, 0, 0)
                binding.llState.visibility = View.INVISIBLE
                itemView.isClickable = true
            }
        }

        fun playVideo(url: String, name: String) {
            binding.ivMultiCover.setUp(url, false, "")
            // The tag keeps the stream name on the player view.
            binding.ivMultiCover.tag = name
            binding.ivMultiCover.startPlayLogic()
        }
    }
}
