/*
 * Shows shop items as a single-type RecyclerView list and reports taps through the onClick
 * callback passed to the constructor. Each holder binds one item's title and image, and the tap
 * listener finds its item by the holder's current position.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemShopBinding
import com.mibetec.viiiu.model.home.bean.ShopItemBean

class ShopAdapter(val onClick: (ShopItemBean) -> Unit) : RecyclerView.Adapter<ShopAdapter.ShopHolder>() {

    /**
     * Assign a new list to refresh the rows; in-place edits to this ArrayList send no
     * notification.
     */
    var data = ArrayList<ShopItemBean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder {
        val holder = ShopHolder(
            ItemShopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        // The listener is attached only once per holder, so it reads adapterPosition at tap time;
        // a recycled holder therefore reports the item it now shows, not the one it was created
        // for.
        holder.binding.root.setOnClickListener {
            val bean = data[holder.adapterPosition]
            onClick(bean)
        }
        return holder
    }

    override fun onBindViewHolder(holder: ShopHolder, position: Int) {
        val bean = data[position]
        holder.bindData(bean)
    }

    override fun getItemCount(): Int = data.size

    class ShopHolder(val binding: ItemShopBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(itemBean: ShopItemBean) {
            ImageLoader.getInstance().loadCircleImage(
                itemBean.resourceId,
                binding.ivLookCommodity
            )
            binding.tvTitle.text = itemBean.title
        }
    }
}
