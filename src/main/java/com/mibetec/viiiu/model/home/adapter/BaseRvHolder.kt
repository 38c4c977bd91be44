package com.mibetec.viiiu.model.home.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder a CommonRvAdapter makes for each row: it keeps its binding and binds each item itself.
 */
abstract class BaseRvHolder<V : ViewBinding>(private val binding: V) : RecyclerView.ViewHolder(binding.root) {

    fun getBinding(): V = binding

    abstract fun onBindViewHolder(holder: BaseRvHolder<V>, position: Int, binding: V, data: Any?)
}
