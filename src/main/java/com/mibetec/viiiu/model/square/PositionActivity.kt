/*
 * Shows a list of points of interest for a city and hands the tapped one back to the caller as an
 * activity result. open() starts it with startActivityForResult under requestCode. initView wires
 * the list to the view model's LiveData and loads POIs for the app-wide city id. Tapping the
 * address opens SelectCityActivity, and its result reloads the list for the chosen city. Tapping
 * an item returns its "name" and "id" with RESULT_OK and closes the screen.
 */
package com.mibetec.viiiu.model.square

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.R
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.databinding.ActivityPositionBinding
import com.mibetec.viiiu.model.home.SelectCityActivity
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.square.adapter.PositionAdapter
import com.mibetec.viiiu.model.square.dto.PoiDtoItem
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PositionActivity : BaseActivity<ActivityPositionBinding>() {

    /**
     * Created on first use in initView, with item taps routed to onItemClick.
     */
    private val adapter: PositionAdapter by lazy {
        PositionAdapter(this::onItemClick)
    }
    private val viewModel by viewModels<PositionViewModel>()

    companion object {
        // Callers compare this value in their own onActivityResult to recognise the result of this
        // screen.
        const val requestCode = 1006

        @JvmStatic
        fun open(context: Activity) {
            val intent = Intent(context, PositionActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun getViewBinding(): ActivityPositionBinding {
        return ActivityPositionBinding.inflate(layoutInflater)
    }

    override fun initView() = binding.run {
        rvContent.layoutManager = LinearLayoutManager(this@PositionActivity)
        rvContent.adapter = adapter

        tvAddress.setOnClickListener {
            SelectCityActivity.openActivity(this@PositionActivity, 0)
        }
        tvCancel.setOnClickListener {
            finish()
        }
        // Each PoiDto posted by the view model replaces the adapter's whole data, so choosing
        // another city swaps the list rather than appending to it.
        viewModel.data.observe(this@PositionActivity) {
            adapter.data = it
        }

        // The first load uses the app-wide city id, before any city has been picked here.
        getPoi(ViiiuApp.instance.cityId)
    }

    private fun getPoi(cityId: String) {
        viewModel.getPoiList(cityId)
    }

    private fun onItemClick(item: PoiDtoItem) {
        val intent = Intent()
        // The caller reads the result under the "name" and "id" keys.
        intent.putExtra("name", item.name)
        intent.putExtra("id", item.id);
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A SelectCityActivity result carrying a CityItemDto under "model" replaces the shown city and
        // reloads its POIs; a missing intent or cancelled result leaves both unchanged.
        if (requestCode == SelectCityActivity.requestCode) {
            data?.let {
                if (resultCode == Activity.RESULT_OK) {
                    val resultItem = it.getSerializableExtra("model") as CityItemDto
                    LogUtil.e("city name is " + resultItem.name)
                    binding.tvAddress.text = resultItem.name
                    // The id is turned into a String because getPoiList takes the city id as a
                    // String.
                    getPoi(resultItem.id.toString())
                }
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return R.color.white
    }
}
