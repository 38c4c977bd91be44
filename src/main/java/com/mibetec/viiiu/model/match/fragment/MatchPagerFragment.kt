/*
 * Shows a vertical list of match entries built from a fixed in-memory list and opens the live
 * screen when the adapter reports an entry. initView sets the layout manager, wires openLive as
 * the adapter callback, fills the adapter with getData and then attaches it to the RecyclerView.
 */
package com.mibetec.viiiu.model.match.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentMatchPagerBinding
import com.mibetec.viiiu.model.live.LiveActivity
import com.mibetec.viiiu.model.match.adapter.MatchAdapter
import com.mibetec.viiiu.model.match.bean.MATCH_OVER
import com.mibetec.viiiu.model.match.bean.MATCH_PLAYING
import com.mibetec.viiiu.model.match.bean.MATCH_WILL_START
import com.mibetec.viiiu.model.match.bean.MatchPagerBean
import com.mibetec.viiiu.model.match.bean.RECRUITMENT_IN_PROGRESS
import com.mibetec.viiiu.model.match.bean.REGISTERED

class MatchPagerFragment : BaseFragment<FragmentMatchPagerBinding>() {

    override fun initView() {
        binding.rvPagerContent.layoutManager = LinearLayoutManager(context)

        // The callback receives a MatchPagerBean from the adapter and forwards it to openLive.
        val adapter = MatchAdapter {
            openLive(it)
        }
        // The list is assigned before the adapter is attached, so the first layout pass already
        // sees all entries.
        adapter.data = getData()
        binding.rvPagerContent.adapter = adapter
    }

    /**
     * requireContext throws IllegalStateException if the fragment is not attached when the
     * callback fires.
     */
    private fun openLive(bean: MatchPagerBean) {
        LiveActivity.openActivity(requireContext(), "")
    }


    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMatchPagerBinding =
        FragmentMatchPagerBinding.inflate(layoutInflater)


    /**
     * Builds five entries for the same two teams: one REGISTERED and MATCH_OVER, two
     * RECRUITMENT_IN_PROGRESS and MATCH_PLAYING, and two RECRUITMENT_IN_PROGRESS and
     * MATCH_WILL_START, in that order.
     */
    private fun getData(): ArrayList<MatchPagerBean> {
        val list = ArrayList<MatchPagerBean>()
        list.add(
            MatchPagerBean(
                "格拉纳达","","西班牙人","","2021-07-28 星期三",
                REGISTERED, MATCH_OVER,"1:1","13:00-15:00","友谊赛"
            )
        )
        list.add(
            MatchPagerBean(
                "格拉纳达","","西班牙人","","2021-07-28 星期三",
                RECRUITMENT_IN_PROGRESS, MATCH_PLAYING,"1:1","13:00-15:00","友谊赛"
            )
        )
        list.add(
            MatchPagerBean(
                "格拉纳达","","西班牙人","","2021-07-28 星期三",
                RECRUITMENT_IN_PROGRESS, MATCH_PLAYING,"1:1","13:00-15:00","友谊赛"
            )
        )
        list.add(
            MatchPagerBean(
                "格拉纳达","","西班牙人","","2021-07-28 星期三",
                RECRUITMENT_IN_PROGRESS, MATCH_WILL_START,"1:1","13:00-15:00","友谊赛"
            )
        )
        list.add(
            MatchPagerBean(
                "格拉纳达","","西班牙人","","2021-07-28 星期三",
                RECRUITMENT_IN_PROGRESS, MATCH_WILL_START,"1:1","13:00-15:00","友谊赛"
            )
        )
        return list
    }
}
