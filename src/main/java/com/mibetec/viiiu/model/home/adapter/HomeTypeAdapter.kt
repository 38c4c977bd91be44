/*
 * Shows category tiles with a circular image and a title. A tap passes the tile's bean to
 * callback. Assigning data redraws every tile. The listener is attached once per holder and looks
 * up the item by its adapter position when the tap happens.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemHomeTypeBinding
import com.mibetec.viiiu.model.home.bean.HomeTypeBean

class HomeTypeAdapter(val callback: (HomeTypeBean) -> Unit) :
    RecyclerView.Adapter<HomeTypeAdapter.TypeHolder>() {

    /**
     * Only a new assignment triggers notifyDataSetChanged.
     */
    var data: List<HomeTypeBean> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        val binding = ItemHomeTypeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TypeHolder(binding).apply {
            itemView.setOnClickListener {
                // The position is read at tap time, so the listener stays correct after the holder
                // is rebound to another item.
                callback(data[absoluteAdapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount() = data.size

    class TypeHolder(val binding: ItemHomeTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: HomeTypeBean) {
            // Loads the image cropped to a circle, replacing the image from the holder's previous
            // bind.
            ImageLoader.getInstance().loadCircleImage(bean.imagePath, binding.ivCategory)
            binding.tvCategoryTitle.text = bean.title
        }
    }


}
