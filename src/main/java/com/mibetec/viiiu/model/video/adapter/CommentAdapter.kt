/*
 * Feeds a RecyclerView with comment rows. The adapter holds a list of CommentBean and inflates one
 * ItemCommentBinding per holder. On bind it hands the bean at that position to CommentHolder,
 * which copies the bean's text fields into the row and loads the avatar as a circle image through
 * ImageLoader.
 */
package com.mibetec.viiiu.model.video.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemCommentBinding
import com.mibetec.viiiu.model.video.CommentBean

class CommentAdapter : RecyclerView.Adapter<CommentAdapter.CommentHolder>() {

    /**
     * Assigning a new list swaps the reference and redraws every row at once. Adding to or
     * removing from the current list in place skips this setter and does not notify the adapter.
     */
    var data: ArrayList<CommentBean> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches each row view itself.
        val binding = ItemCommentBinding.inflate(inflater, parent, false)
        return CommentHolder(binding)
    }

    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class CommentHolder(private val binding: ItemCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: CommentBean) {
            ImageLoader.getInstance().loadCircleImage(bean.avatar, binding.ivAvatar)
            binding.tvContent.text = bean.content
            binding.tvNickname.text = bean.nickname
            binding.tvDate.text = bean.date
            binding.tvHeartCount.text = bean.heart
        }
    }


}
