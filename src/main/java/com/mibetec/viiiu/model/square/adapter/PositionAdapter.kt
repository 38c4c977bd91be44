/*
 * Lists PoiDto entries, shows each item's name and address, and passes the clicked PoiDtoItem to
 * clickCallback. PoiDto is indexed and sized like a list here, and assigning data redraws every
 * row.
 */
package com.mibetec.viiiu.model.square.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mibetec.viiiu.databinding.ItemPositionBinding
import com.mibetec.viiiu.model.square.dto.PoiDto
import com.mibetec.viiiu.model.square.dto.PoiDtoItem

class PositionAdapter(private val clickCallback: (PoiDtoItem) -> Unit) : RecyclerView.Adapter<PositionAdapter.PositionHolder>() {
    var data: PoiDto = PoiDto()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PositionHolder {
        val holder = PositionHolder(ItemPositionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, because holders are reused across
            // positions. Clicks while the position is unknown, such as during a removal, are
            // dropped.
            if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            clickCallback.invoke(data[holder.adapterPosition])
        }
        return holder
    }

    override fun onBindViewHolder(holder: PositionHolder, position: Int) {
        holder.bindData(data[position])
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class PositionHolder(private val binding: ItemPositionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: PoiDtoItem) {
            binding.tvName.text = data.name
            binding.tvAddress.text = data.address
        }
    }
}
