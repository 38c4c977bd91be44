/*
 * Shows three hard-coded venue entries in a vertical list. initView configures rvContent inside a
 * run block, turning off pull-to-refresh, adding a LinearLayoutManager and attaching a
 * VenueAdapter whose data comes from createData. The entries differ only in their image URL, their
 * fifth text value and their final boolean.
 */
package com.mibetec.viiiu.model.square.fragment

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.mibetec.viiiu.base.ui.BaseFragment
import com.mibetec.viiiu.databinding.FragmentVenueBinding
import com.mibetec.viiiu.model.square.adapter.VenueAdapter
import com.mibetec.viiiu.model.square.bean.VenueBean

class VenueFragment : BaseFragment<FragmentVenueBinding>() {
    private val path = "https://img1.baidu.com/it/u=841331588,2585007703&fm=26&fmt=auto"
    private val path1 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fpic17.nipic.com%2F20111030%2F5492011_133647416140_2.jpg&refer=http%3A%2F%2Fpic17.nipic.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637422022&t=24ee9b689f2835761a298d2034ef0745"
    private val path2 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg010.hc360.cn%2Fg8%2FM08%2FE0%2F34%2FwKhQt1NRD_-EYaMcAAAAAAJKucU675.jpg&refer=http%3A%2F%2Fimg010.hc360.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637422022&t=8d69da2a767090af8eff7a013d1d4a2a"
    override fun initView() {
        // Inside run, context, layoutManager and adapter resolve against rvContent, so the layout
        // manager gets the view's own context.
        getBinding().rvContent.run {
            setPullRefreshEnabled(false)
            layoutManager = LinearLayoutManager(context)
            val venueAdapter = VenueAdapter()
            venueAdapter.data = createData()
            adapter = venueAdapter
        }
    }

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVenueBinding {
        return FragmentVenueBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Only the first entry has a non-empty fifth value and true as its flag, while the other two
     * pass an empty string and false.
     */
    private fun createData(): ArrayList<VenueBean> {
        val data = ArrayList<VenueBean>()
        data.add(VenueBean("", path, "旗舰中心馆", "示例市样板区演示大道1号", "「距您900米」", true))
        data.add(VenueBean("", path1, "旗舰中心馆", "示例市样板区演示大道1号", "", false))
        data.add(VenueBean("", path2, "旗舰中心馆", "示例市样板区演示大道1号", "", false))
        return data
    }
}
