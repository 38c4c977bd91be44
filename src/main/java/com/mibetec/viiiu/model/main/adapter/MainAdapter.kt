/*
 * Serves a fixed array of fragments to a view pager through FragmentPagerAdapter, with one page
 * per element in array order.
 */
package com.mibetec.viiiu.model.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.mibetec.viiiu.base.ui.BaseFragment

class MainAdapter(
    fm: FragmentManager,
    private val array: Array<BaseFragment<*>>
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = array.size

    override fun getItem(position: Int): Fragment = array[position]

}
