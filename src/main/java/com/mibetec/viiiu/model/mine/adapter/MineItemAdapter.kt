/*
 * Shows a list of MineItemBean in a RecyclerView, one row per bean, in list order.
 * onCreateViewHolder inflates an ItemMineTypeBinding row, and onBindViewHolder passes the bean at
 * that position to TypeHolder.bindData, which fills in the icon and title.
 */
package com.mibetec.viiiu.model.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mibetec.viiiu.databinding.ItemMineTypeBinding
import com.mibetec.viiiu.model.mine.bean.MineItemBean

class MineItemAdapter : RecyclerView.Adapter<MineItemAdapter.TypeHolder>(){
    /**
     * Only assigning a new list goes through the setter and redraws every row. Changing the
     * current list in place needs its own notify call.
     */
    var data: ArrayList<MineItemBean> = arrayListOf()
        set(value) {
            field=value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeHolder {
        // The parent is passed so the row keeps its layout params, while false lets RecyclerView
        // attach the row itself.
        val binding=ItemMineTypeBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return TypeHolder(binding)
    }

    override fun onBindViewHolder(holder: TypeHolder, position: Int) {
         data[position].apply {
             holder.bindData(this)
         }
    }

    override fun getItemCount(): Int {
        // An empty list gives a count of 0, so no rows are shown.
        return data.size
    }

    class TypeHolder(val binding: ItemMineTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both views are overwritten on every bind, so a recycled holder never keeps the icon or
         * title of an earlier row.
         */
        fun bindData(bean: MineItemBean){
            binding.run {
                ivIcon.setImageResource(bean.icon)
                tvTitle.text=bean.title
            }
        }
    }
}
