/*
 * Lists goods with image, name, monthly sales, price and the chosen count. Assigning data redraws
 * all rows. The holder shows the count and its reduce button only while the count is above zero.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemGoodsListBinding
import com.mibetec.viiiu.model.home.bean.GoodsBean

class GoodsListAdapter : RecyclerView.Adapter<GoodsListAdapter.GoodsHolder>() {
    /**
     * Only a new assignment notifies; calling add or remove on the current ArrayList changes the
     * data without redrawing.
     */
    var data = ArrayList<GoodsBean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsHolder {
        return GoodsHolder(
            ItemGoodsListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GoodsHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class GoodsHolder(val binding: ItemGoodsListBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: GoodsBean) {
            ImageLoader.getInstance().loadImage(bean.goodsImg, binding.ivGoods)
            binding.tvName.text = bean.goodsName
            // Sales are prefixed with a fixed label and not formatted further.
            binding.tvSales.text = "月售 ${bean.salesNum}"
            // selectNum is the chosen count; it also drives the reduce button below.
            binding.tvSelectNum.text = bean.selectNum.toString()
            // Price is written with toString, so no currency sign or fixed decimals are added.
            binding.tvPrice.text = bean.goodsPrice.toString()
            // INVISIBLE keeps the views' layout space, so the row does not shift when the count
            // goes from 0 to 1. For example, a count of 0 hides both views, and a count of 3 shows
            // "3" next to the reduce button.
            if (bean.selectNum == 0) {
                binding.ivGoodsReduce.visibility = View.INVISIBLE
                binding.tvSelectNum.visibility = View.INVISIBLE
            } else {
                binding.ivGoodsReduce.visibility = View.VISIBLE
                binding.tvSelectNum.visibility = View.VISIBLE

            }
        }
    }
}
