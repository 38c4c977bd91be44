/*
 * Shows a people list under one header row in a RecyclerView. Position 0 is always the header
 * (view type 1), bound from titleData; every later position is a person row bound from data
 * shifted down by one. Assigning data redraws every row, while assigning titleData redraws only
 * the header.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.imageloader.ImageLoader
import com.mibetec.viiiu.databinding.ItemPeopleBinding
import com.mibetec.viiiu.databinding.ItemPeopleTitleBinding
import com.mibetec.viiiu.model.home.bean.PeopleBean
import com.mibetec.viiiu.model.home.bean.PeopleTitleData

class PeopleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replace the whole list to update the rows; adding to or removing from this ArrayList in
     * place sends no notification, so the rows go stale.
     */
    var data = ArrayList<PeopleBean>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Starts at 0/0 so the header has text before real counts arrive; the header always sits at
     * position 0, so only that row is refreshed.
     */
    var titleData = PeopleTitleData(0, 0)
        set(value) {
            field = value
            notifyItemChanged(0)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 comes only from getItemViewType for position 0; any other type gets a person row.
        return if (viewType == 1) {
            TitleHolder(
                ItemPeopleTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            PeopleHolder(
                ItemPeopleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleHolder) {
            holder.bindData(titleData)
        } else {
            // Position 0 is the title row, so people items are shifted by one
            (holder as PeopleHolder).bindData(data[position - 1])
        }
    }

    override fun getItemCount(): Int {
        // The extra item is the header, so an empty list still shows one header row; three people
        // give four items.
        return data.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The superclass default type is 0, which onCreateViewHolder treats as a person row.
        return if (position == 0) 1 else super.getItemViewType(position)
    }

    class PeopleHolder(val binding: ItemPeopleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: PeopleBean) {
            // Every row loads the same bundled default avatar drawable.
            ImageLoader.getInstance()
                .loadCircleImage(R.drawable.icon_default_avatar, binding.ivAvatar)
            binding.tvName.text = bean.name
            binding.tvAge.text = bean.age.toString()
            binding.lvLevel.setLevel(bean.level)
        }
    }

    class TitleHolder(val binding: ItemPeopleTitleBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(bean: PeopleTitleData) {
            // With onlineNum 3 and total 10 this renders the online prefix followed by 3/10.
            binding.tvNum.text = "当前在线${bean.onlineNum}/${bean.total}"
        }
    }
}
