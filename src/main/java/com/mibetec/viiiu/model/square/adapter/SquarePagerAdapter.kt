package com.mibetec.viiiu.model.square.adapter

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.mibetec.viiiu.base.ui.BaseFragment

class SquarePagerAdapter (fm: FragmentManager, lifecycle: Lifecycle, private val array:Array<BaseFragment<*>>)
    : FragmentStateAdapter(fm, lifecycle) {

    override fun getItemCount(): Int {
        return array.size
    }

    /**
     * A new fragment of the class stored at that index is returned, so page order and count follow
     * the array.
     */
    override fun createFragment(position: Int): BaseFragment<*> {
        return array[position].javaClass.getDeclaredConstructor().newInstance()
    }
}
