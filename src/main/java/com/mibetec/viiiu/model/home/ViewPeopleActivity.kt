/*
 * Shows a vertical list of people built from hard-coded entries, with a back button that closes
 * the screen. The adapter gets its rows and title data inside one apply block, before it is
 * attached to the RecyclerView.
 */
package com.mibetec.viiiu.model.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.databinding.ActivityViewPeopleBinding
import com.mibetec.viiiu.model.home.adapter.PeopleAdapter
import com.mibetec.viiiu.model.home.bean.PeopleBean
import com.mibetec.viiiu.model.home.bean.PeopleTitleData

class ViewPeopleActivity : BaseActivity<ActivityViewPeopleBinding>() {

    override fun getViewBinding(): ActivityViewPeopleBinding {
        return ActivityViewPeopleBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvPeople.layoutManager = LinearLayoutManager(this)
        // Both properties are set before the adapter is attached at the next step, so the first
        // layout already sees the filled list.
        val adapter =
            PeopleAdapter().apply { data = getData()
                titleData = PeopleTitleData(5,14) }
        binding.rvPeople.adapter = adapter
    }

    /**
     * Returns a fresh list of seven identical entries on each call.
     */
    private fun getData(): ArrayList<PeopleBean> {
        return ArrayList<PeopleBean>().apply {
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
            add(PeopleBean("张三", "", 18, 4, ""))
        }
    }
}
