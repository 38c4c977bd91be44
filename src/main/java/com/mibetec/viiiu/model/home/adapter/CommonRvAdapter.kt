/*
 * Generic adapter whose subclasses pass a factory that builds a holder from the parent view.
 * Assigning data redraws every row, and binding is handed to the holder together with its own
 * binding and item.
 */
package com.mibetec.viiiu.model.home.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class CommonRvAdapter<E, V : ViewBinding>(val holder: (ViewGroup) -> BaseRvHolder<V>) : RecyclerView.Adapter<BaseRvHolder<V>>() {

    open var data: List<E> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Here holder is the constructor's factory property; inside onBindViewHolder the same name
     * refers to the parameter instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = holder(parent)

    override fun getItemCount() = data.size

    /**
     * The item index comes from bindingAdapterPosition, not from the position argument.
     */
    override fun onBindViewHolder(holder: BaseRvHolder<V>, position: Int) {
        holder.onBindViewHolder(
            holder,
            holder.bindingAdapterPosition,
            holder.getBinding(),
            data[holder.bindingAdapterPosition]
        )

    }
}
