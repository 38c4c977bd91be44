/*
 * Shows a mixed feed of video and image posts in one RecyclerView, picking a row layout from each
 * item's runtime class. getItemViewType decides the type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder checks the type again and casts the item before handing it to the
 * holder. Both holders fill in the name, the content, the comment and heart counts and a circular
 * avatar. Video rows then load a rounded cover image, while image rows build a nested three-column
 * grid.
 */
package com.mibetec.viiiu.model.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.base.utils.getDp
import com.mibetec.viiiu.databinding.ItemSquareImageBinding
import com.mibetec.viiiu.databinding.ItemSquareVideoBinding
import com.mibetec.viiiu.model.square.bean.BaseSquareBean
import com.mibetec.viiiu.model.square.bean.SquareImageBean
import com.mibetec.viiiu.model.square.bean.SquareVideoBean

class SquareAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only assigning a new list redraws the rows; adding to or removing from the current list in
     * place sends no notification.
     */
    var data:ArrayList<BaseSquareBean> = arrayListOf()
        set(value) {
            field=value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):RecyclerView.ViewHolder {
        // Any type other than TYPE_VIDEO, including the default 0, gets the image layout.
        return if (viewType==TYPE_VIDEO){
            VideoHolder(ItemSquareVideoBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }else{
            ImageHolder(ItemSquareImageBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item that is not a SquareVideoBean must be a SquareImageBean, because the else
        // branch casts to it.
        if (getItemViewType(position)==TYPE_VIDEO){
           if (holder is VideoHolder){
               holder.bindData(data[position] as SquareVideoBean)
           }
        }else{
            if (holder is ImageHolder){
                holder.bindData(data[position] as SquareImageBean)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * A video bean maps to 1, and anything else gets the base adapter's default of 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when(data[position]){
            is SquareVideoBean-> TYPE_VIDEO
            else-> super.getItemViewType(position)
        }
    }

    class VideoHolder(val binding: ItemSquareVideoBinding):RecyclerView.ViewHolder(binding.root){
        fun bindData(bean: SquareVideoBean){
            binding.tvName.text = bean.name
            binding.tvContent.text = bean.content
            binding.tvCommentCount.text = bean.commentCount.toString()
            binding.tvHeartCount.text = bean.heartCount.toString()
            ImageLoader.instance.loadCircleImage(bean.avatar, binding.ivAvatar)
            ImageLoader.instance.loadRoundImage(8f.getDp(),bean.cover,binding.ivCover)
        }

    }

    class ImageHolder(val binding: ItemSquareImageBinding):RecyclerView.ViewHolder(binding.root){
        fun bindData(bean:SquareImageBean){
            binding.tvName.text = bean.name
            binding.tvContent.text = bean.content
            binding.tvCommentCount.text = bean.commentCount.toString()
            binding.tvHeartCount.text = bean.heartCount.toString()
            ImageLoader.instance.loadCircleImage(bean.avatar, binding.ivAvatar)
            // A new three-column grid manager and a new ImageAdapter are made on every bind, so a
            // recycled row never shows the images of the bean it held before.
            binding.rvImage.layoutManager = GridLayoutManager(binding.bg.context,3)
            val imageAdapter = ImageAdapter()
            imageAdapter.data = bean.Images
            binding.rvImage.adapter = imageAdapter
        }
    }

    companion object{
        /**
         * This value must stay different from 0, the default type that marks image rows.
         */
        private const val TYPE_VIDEO = 1
    }
}
