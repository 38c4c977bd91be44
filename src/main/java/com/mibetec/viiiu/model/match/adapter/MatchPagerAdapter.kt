/*
 * Supplies ViewPager2 with pages from a fixed MatchPagerFragment array, returning the stored
 * instance at each position instead of creating one.
 */
package com.mibetec.viiiu.model.match.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.mibetec.viiiu.model.match.fragment.MatchPagerFragment

class MatchPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private val array: Array<MatchPagerFragment>,
) : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int = array.size

    override fun createFragment(position: Int): MatchPagerFragment = array[position]

}
