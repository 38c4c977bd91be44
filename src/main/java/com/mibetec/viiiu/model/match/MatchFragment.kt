/*
 * Shows four tabs over a ViewPager2 whose pages are separate MatchPagerFragment instances.
 * initView connects the pager to a MatchPagerAdapter and registers a page listener that enlarges
 * and bolds the selected tab's text. It then lets TabLayoutMediator build each tab with a centered
 * TextView as its custom view. The listener depends on those custom views being TextViews, so the
 * mediator's tab setup and the listener must stay in step.
 */
package com.mibetec.viiiu.model.match

import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentMatchBinding
import com.mibetec.viiiu.model.match.adapter.MatchPagerAdapter
import com.mibetec.viiiu.model.match.fragment.MatchPagerFragment
import com.google.android.material.tabs.TabLayoutMediator

class MatchFragment : BaseFragment<FragmentMatchBinding>() {
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMatchBinding = FragmentMatchBinding.inflate(inflater, container, false)

    override fun initView() {
        // The mediator looks up titles by page position, so this array needs at least as many
        // entries as the fragment array below.
        val tabName = arrayOf("足球", "篮球", "滑雪", "音乐会")

        val array = arrayOf(MatchPagerFragment(), MatchPagerFragment(), MatchPagerFragment(), MatchPagerFragment())

        // Binding ViewPager 和 TabLayout
        binding.vpContent.adapter = MatchPagerAdapter(childFragmentManager, lifecycle, array)
        binding.vpContent.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                for (i in 0 until binding.tlTab.tabCount) {
                    // The cast assumes each tab's customView is the TextView set by the mediator;
                    // a tab without one would make this throw.
                    val tab = binding.tlTab.getTabAt(i)!!
                    val tabText = tab.customView as TextView

                    if (tab.position == position) {
                        // Example: selecting page 2 makes tab 2 20sp and bold, and the other three
                        // tabs 15sp and regular.
                        tabText.textSize = 20f
                        tabText.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tabText.textSize = 15f
                        tabText.typeface = Typeface.DEFAULT
                    }

                }
            }
        })

        // attach() creates one tab per adapter item and keeps tab selection and page selection in
        // sync.
        TabLayoutMediator(binding.tlTab, binding.vpContent) { tab, position ->
            val tabView = TextView(context).apply {
                gravity = Gravity.CENTER
                text = tabName[position]
            }
            tab.customView = tabView
        }.attach()

    }
}
