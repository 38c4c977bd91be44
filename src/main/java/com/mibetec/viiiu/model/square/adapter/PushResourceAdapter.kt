/*
 * Shows the resources being prepared for a post as tiles: videos with a play icon, images, and an
 * add tile that cannot be deleted. Tapping a tile passes its ResourceBean to clickFun. Tapping its
 * delete icon removes the bean from data in place, refreshes every row and then calls deleteFun so
 * the owner can react. The setter keeps the caller's ArrayList itself rather than a copy, so
 * deletions change that same list.
 */
package com.mibetec.viiiu.model.square.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.base.imageloader.ImageLoaderGlideImpl
import com.mibetec.viiiu.databinding.ItemPushResourceBinding
import com.mibetec.viiiu.model.square.PushResourceActivity
import com.mibetec.viiiu.model.square.bean.ResourceBean

class PushResourceAdapter(val clickFun: (bean: ResourceBean) -> Unit, val deleteFun: () -> Unit) : RecyclerView.Adapter<PushResourceAdapter.ResourceHolder>() {
    var data: ArrayList<ResourceBean> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResourceHolder {
        val binding = ItemPushResourceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = ResourceHolder(binding)
        binding.root.setOnClickListener {
            // The position is read when the click happens, not when the holder is made, because a
            // holder is rebound to other positions as the list scrolls or shrinks.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickFun.invoke(data[adapterPosition])
        }
        binding.ivDelete.setOnClickListener {
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // Removing position 2 from a four-item list shifts the last item to index 2. The full
            // refresh below rebinds all rows, so each holder's later clicks resolve against the
            // new indices.
            data.removeAt(holder.adapterPosition)
            notifyDataSetChanged()
            deleteFun.invoke()
        }

        return holder
    }

    override fun onBindViewHolder(holder: ResourceHolder, position: Int) {
        holder.bindData(data[position])
        LogUtil.e("position = $position")
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ResourceHolder(private val binding: ItemPushResourceBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: ResourceBean) {
            // Type 0 is a video: show the play icon and load the cover. Type 1 is a photo loaded
            // from its path. Type 4 is an echoed resource loaded by id, left empty when the id is
            // -1, and it cannot be deleted. Any other type leaves the views as they were last bound.
            when (bean.type) {
                //视频
                PushResourceActivity.TYPE_VIDEO -> {
                    binding.ivPlay.visibility = View.VISIBLE
                    ImageLoaderGlideImpl.getInstance().loadImage(bean.cover, binding.ivCover)
                    LogUtil.e("type3 = ${bean.type}  path = ${bean.path}")
                    binding.ivDelete.visibility = View.VISIBLE
                }
                //照片
                PushResourceActivity.TYPE_IMAGE -> {
                    binding.ivPlay.visibility = View.INVISIBLE
                    ImageLoaderGlideImpl.getInstance().loadImage(bean.path, binding.ivCover)
                    LogUtil.e("type2 = ${bean.type}  path = ${bean.path}")
                    binding.ivDelete.visibility = View.VISIBLE

                }
                //回显资源
                PushResourceActivity.TYPE_PLUS -> {
                    binding.ivPlay.visibility = View.INVISIBLE
                    // Clearing the drawable when id is -1 stops a reused holder from still showing
                    // the cover of the item it was last bound to.
                    if (bean.id != -1) {
                        ImageLoaderGlideImpl.getInstance().loadImage(bean.id, binding.ivCover)
                    } else binding.ivCover.setImageDrawable(null)
                    LogUtil.e("type = ${bean.type}  path = ${bean.path}")
                    binding.ivDelete.visibility = View.INVISIBLE
                }
            }
        }
    }
}
