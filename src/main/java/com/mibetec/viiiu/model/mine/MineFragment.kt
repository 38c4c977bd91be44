/*
 * Builds the "mine" screen as a vertical list of five fixed menu entries. initView gives rvItems a
 * LinearLayoutManager and a MineItemAdapter, and fills the adapter from createData. createData
 * pairs each drawable with a title and a TYPE_MINE code. The adapter displays only each entry's
 * icon and title.
 */
package com.mibetec.viiiu.model.mine

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.mibetec.viiiu.R
import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentMineBinding
import com.mibetec.viiiu.model.mine.adapter.MineItemAdapter
import com.mibetec.viiiu.model.mine.bean.MineItemBean
import com.mibetec.viiiu.model.mine.bean.TYPE_MINE_COLLECTION
import com.mibetec.viiiu.model.mine.bean.TYPE_MINE_HISTORY
import com.mibetec.viiiu.model.mine.bean.TYPE_MINE_JIJIN
import com.mibetec.viiiu.model.mine.bean.TYPE_MINE_MATCH
import com.mibetec.viiiu.model.mine.bean.TYPE_MINE_NEWS

class MineFragment : BaseFragment<FragmentMineBinding>(){
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMineBinding {
        // Passing false leaves attaching the root view to the fragment's host, which adds it to
        // the container itself.
        return FragmentMineBinding.inflate(inflater,container,false)
    }

    override fun initView() {
        // Without a layout manager the RecyclerView cannot lay out any rows.
        binding.rvItems.layoutManager=LinearLayoutManager(context)
        val adapter= MineItemAdapter()
        // The adapter's data setter calls notifyDataSetChanged. Because the list is set before the
        // adapter is attached, the first layout already sees all five rows.
        adapter.data=createData()
        binding.rvItems.adapter=adapter
    }

    private fun createData(): ArrayList<MineItemBean> {
        val arrayList= arrayListOf<MineItemBean>()
        // The order of the adds is the order of the rows from top to bottom. Each row gets a
        // distinct type code from 1 to 5.
        arrayList.apply {
            add(MineItemBean(R.drawable.icon_mine_interactive,"我的消息",TYPE_MINE_NEWS))
            add(MineItemBean(R.drawable.icon_mine_star,"我的收藏",TYPE_MINE_COLLECTION))
            add(MineItemBean(R.drawable.icon_mine_jijin,"我的集锦",TYPE_MINE_JIJIN))
            add(MineItemBean(R.drawable.icon_mine_match,"我的比赛",TYPE_MINE_MATCH))
            add(MineItemBean(R.drawable.icon_mine_history,"浏览历史",TYPE_MINE_HISTORY))
        }
        return arrayList
    }
}
