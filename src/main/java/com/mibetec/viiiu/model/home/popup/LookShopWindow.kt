/*
 * Shows a popup listing two entries, view goods and view people, each of which opens its own
 * activity. The init block inflates the layout, builds the two-item list from getData, and gives
 * ShopAdapter a click handler that switches on the item's type code.
 */
package com.mibetec.viiiu.model.home.popup

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.mibetec.viiiu.R
import com.mibetec.viiiu.databinding.PopupLookShopBinding
import com.mibetec.viiiu.model.home.GoodsListActivity
import com.mibetec.viiiu.model.home.ViewPeopleActivity
import com.mibetec.viiiu.model.home.adapter.ShopAdapter
import com.mibetec.viiiu.model.home.bean.ShopItemBean

import java.util.ArrayList

import razerdp.basepopup.BasePopupWindow

/**
 * @description 查看商品/查看人员弹窗
 **/
class LookShopWindow(context: Context) : BasePopupWindow(context) {

    init {

        val popupBinding = PopupLookShopBinding.inflate(LayoutInflater.from(context))
        setContentView(popupBinding.root)
        // The default vertical layout shows one entry per row.
        popupBinding.rvShopContent.layoutManager = LinearLayoutManager(context)
        getData()
        val shopAdapter = ShopAdapter {
            // Type 0 opens GoodsListActivity and type 1 opens ViewPeopleActivity; any other type
            // does nothing.
            when (it.type) {
                0 -> {
                    // 跳转到查看商品页面
                    val goodsIntent = Intent(context, GoodsListActivity::class.java)
                    context.startActivity(goodsIntent)
                }
                1 -> {
                    // 跳转到查看人员页面
                    val peopleIntent =Intent(context,ViewPeopleActivity::class.java)
                    context.startActivity(peopleIntent)
                }
            }
        }
        shopAdapter.data = getData()
        popupBinding.rvShopContent.adapter = shopAdapter
    }


    /**
     * Builds a new list on every call; the third argument is the type code that the click handler
     * reads.
     */
    private fun getData(): ArrayList<ShopItemBean> {
        val data = arrayListOf<ShopItemBean>()
        data.add(ShopItemBean("查看商品", R.drawable.icon_look_goods, 0))
        data.add(ShopItemBean("查看人员", R.drawable.icon_look_people, 1))
        return data
    }
}
