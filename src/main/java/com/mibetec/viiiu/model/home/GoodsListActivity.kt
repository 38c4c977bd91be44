/*
 * Shows a list of goods in a vertical RecyclerView, with a back button that finishes the activity.
 * The data comes from getGoods, which builds it in place with no network or repository call.
 * onCreate sets the layout manager, fills the adapter and then attaches it.
 */
package com.mibetec.viiiu.model.home

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.databinding.ActivityGoodsListBinding
import com.mibetec.viiiu.model.home.adapter.GoodsListAdapter
import com.mibetec.viiiu.model.home.bean.GoodsBean

class GoodsListActivity : BaseActivity<ActivityGoodsListBinding>() {
    /**
     * The single remote image address that every entry in getGoods uses.
     */
    private val imagePath =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fwww.xplian.net%2FtuxpJDEwLmFsaWNkbi5jb20vaTQvMzAwNTkxNjY1L1RCMkN6MDBoTGlTQnVOa1NuaEpYWGJEY3BYYV8hITMwMDU5MTY2NSQ5.jpg&refer=http%3A%2F%2Fwww.xplian.net&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1637030179&t=c8f6b219e99d5701046967139bf26dc6"

    override fun getViewBinding(): ActivityGoodsListBinding {
        return ActivityGoodsListBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener { finish() }
        binding.rvGoods.layoutManager = LinearLayoutManager(this)
        val adapter = GoodsListAdapter()
        // Giving the adapter its data before attaching it lets the RecyclerView lay out the full
        // list on its first pass.
        adapter.data = getGoods()
        binding.rvGoods.adapter = adapter


    }

    /**
     * Builds a new list on each call, holding seven entries made from the same literal arguments,
     * so every row shows the same image, text and numbers.
     */
    private fun getGoods(): ArrayList<GoodsBean> {
        val list = ArrayList<GoodsBean>()
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        list.add(GoodsBean(imagePath, "1", "可口可乐 碳酸饮料330ml/罐", 3.5, 10, 0))
        return list
    }
}
