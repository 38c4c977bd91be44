/*
 * Shows a city picker and returns the chosen city to the calling activity. The "type" extra
 * decides whether the hot-city and located-city sections appear. The activity observes
 * MainViewModel.cityList, tags each city with a section type and binds the lists to cityView. It
 * then requests the list using the stored location, or default coordinates that it also stores.
 * Picking a city or tapping the location item returns that item under "model" with RESULT_OK and
 * closes the screen.
 */
package com.mibetec.viiiu.model.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.ui.BaseActivity
import com.mibetec.viiiu.databinding.ActivitySelectCityBinding
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectCityActivity : BaseActivity<ActivitySelectCityBinding>() {
    private val viewModel: MainViewModel by viewModels()

    override fun getViewBinding(): ActivitySelectCityBinding {
        return ActivitySelectCityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0: 全量， 1: 热门， 2: 只有定位
        val type = intent.getIntExtra("type", 0)

        binding.cityView.setSearchTips("请输入城市名称或者拼音")

        // This list is created once, outside the observer, so every emission of cityList adds to
        // the same list.
        val allCities = ArrayList<CityItemDto>()
        binding.cityView.setOnCitySelectListener {
            val intent = Intent()
            intent.putExtra("model", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        binding.cityView.setOnLocationListener {
            val intent = Intent()
            intent.putExtra("model", it)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        viewModel.cityList
            .observe(this, Observer { result ->
                try {
                    // The tags set here (0 all, 2 hot, 1 location) are not the same numbering as
                    // the type extra. A failure while copying cities is caught, so hot cities and
                    // the location are still bound.
                    result.cities.forEach { dto ->
                        dto.type = 0
                        allCities.add(dto)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val hotCities = ArrayList<CityItemDto>()
                result.hotCities.forEach { dto ->
                    dto.type = 2
                    hotCities.add(dto)
                }

                val location = result.locationCity
                location?.type = 1

                runOnUiThread {
                    // Type 1 hides the location item and type 2 hides the hot cities. Any value
                    // other than 0, 1 or 2 shows only the full list.
                    when (type) {
                        0 -> {
                            binding.cityView.bindData(allCities, hotCities, location)
                        }
                        1 -> {
                            binding.cityView.bindData(allCities, hotCities, null)
                        }
                        2 -> {
                            binding.cityView.bindData(allCities, null, location)
                        }
                        else -> {
                            binding.cityView.bindData(allCities, null, null)
                        }
                    }
                }
            })

        var lat = 40.033694999999994
        var lon = 116.35243999999999

        val location = ViiiuApp.instance.getLocation()
        if (location == null) {
            lat = 40.033694999999994
            lon = 116.35243999999999
            // 默认定位到北京
            ViiiuApp.instance.setLocation(Pair(lon, lat))
        } else {
            lon = location.first
            lat = location.second
        }

        viewModel.getCityList(lat, lon)
    }

    companion object {
        /**
         * The caller gets the selected city back through onActivityResult under this request code.
         */
        const val requestCode = 1001

        @JvmStatic
        fun openActivity(act: Activity, type: Int) {
            val intent = Intent(act, SelectCityActivity::class.java)
            intent.putExtra("type", type)
            act.startActivityForResult(intent, requestCode)
        }
    }
}
