/*
 * Resolves the device's position to a city and loads the city list and customer tip flags for
 * observers. getLocation takes the last known GPS and network fixes, asks each provider for one
 * more update, and waits the given timeout. It then passes the best fix, or zeros, to getCityInfo.
 * getCityInfo swaps in default coordinates when either value is zero, stores them on ViiiuApp, and
 * requests the city remotely. All three request methods share locationResult and write 0 to it on
 * error. Each request runs as a flow collected in viewModelScope, so it stops when the ViewModel
 * is cleared.
 */
package com.mibetec.viiiu.model.main

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.data.request_bean.AddressBean
import com.mibetec.viiiu.model.home.dto.AllDataDto
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.main.dto.CustMainDto
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@HiltViewModel
class MainViewModel @Inject constructor(
        private val getRemoteData: GetRemoteData
) : ViewModel() {
    /**
     * Set to 1 once a city is stored on ViiiuApp, or to 0 on an error from any of the three
     * requests, so observers cannot tell which request failed.
     */
    val locationResult: MutableLiveData<Int> = MutableLiveData()
    /**
     * Only updated when a city list response succeeds with non-null data.
     */
    val cityList = MutableLiveData<AllDataDto>()
    val tipLiveData = MutableLiveData<Boolean>()

    /**
     * Wait time in milliseconds, passed to delay. A city lookup is requested on every path: from
     * the GPS callback, after the timeout, or with zero coordinates when a SecurityException is
     * thrown.
     */
    fun getLocation(activity: Activity, timeout: Long) {
        viewModelScope.launch {
            // 获取地理位置管理器
            val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // 存储最佳位置
            var bestLocation: Location? = null

            // Kept as nullable vars so each listener can clear itself once it fires; a listener
            // still non-null after the wait never got a fix and is still registered.
            var gpsLocationListener: LocationListener? = null
            var networkLocationListener: LocationListener? = null

            // 标志：是否已发送结果
            var getReplied = false

            // getLastKnownLocation can return null, and isBetterLocation rejects null, so
            // bestLocation stays null if neither provider has a cached fix.
            try {
                // 判断GPS是否正常启动
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                    if (isBetterLocation(lastKnownLocation, bestLocation)) {
                        bestLocation = lastKnownLocation
                    }
                }

                // 判断网络是否正常开启
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                    if (isBetterLocation(lastKnownLocation, bestLocation)) {
                        bestLocation = lastKnownLocation
                    }
                }

                // 注册监听函数
                gpsLocationListener = object : LocationListener {
                    // A GPS fix reports the city at once and unregisters the network listener, and
                    // getReplied stops a second lookup after the delay. The delay itself still
                    // runs for the full timeout.
                    override fun onLocationChanged(location: Location) {
                        if (isBetterLocation(location, bestLocation)) {
                            bestLocation = location
                        }
                        locationManager.removeUpdates(this) // 取消监听
                        gpsLocationListener = null

                        if (bestLocation != null) {
                            getCityInfo(
                                    bestLocation?.longitude ?: 0.0,
                                    bestLocation?.latitude ?: 0.0)
                            getReplied = true
                            networkLocationListener?.run {
                                locationManager.removeUpdates(this)
                            }
                        }
                    }

                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                    override fun onProviderEnabled(provider: String) {}

                    override fun onProviderDisabled(provider: String) {}
                }
                networkLocationListener = object : LocationListener {
                    // A network fix only improves bestLocation and does not report; its result is
                    // used once the timeout ends.
                    override fun onLocationChanged(location: Location) {
                        if (isBetterLocation(location, bestLocation)) {
                            bestLocation = location
                        }
                        locationManager.removeUpdates(this) // 取消监听
                        networkLocationListener = null
                    }

                    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

                    override fun onProviderEnabled(provider: String) {}

                    override fun onProviderDisabled(provider: String) {}
                }

                // 连接GPS
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // The cast turns the nullable var into a non-null listener. A null looper
                    // delivers the callback on the calling thread.
                    locationManager.requestSingleUpdate(
                            LocationManager.GPS_PROVIDER,
                            gpsLocationListener as LocationListener,
                            null)
                }
                // 连接网络
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestSingleUpdate(
                            LocationManager.NETWORK_PROVIDER,
                            networkLocationListener as LocationListener,
                            null)
                }
                // GPS定位。无论有没有，等多久，都要返回
                delay(timeout)
            } catch (se: SecurityException) {
                // The location APIs throw SecurityException without location permission. Zero
                // coordinates make getCityInfo fall back to its defaults.
                getCityInfo(0.0, 0.0)
                return@launch
            }

            try {
                // getReplied is true only when the GPS listener has already requested the city
                // lookup.
                if (!getReplied) {
                    getCityInfo(
                            bestLocation?.longitude ?: 0.0,
                            bestLocation?.latitude ?: 0.0
                    )
                }
                // 结束监听
                gpsLocationListener?.run {
                    // Unregisters any provider that never answered, so no callback arrives after
                    // the result has been sent.
                    locationManager.removeUpdates(this)
                }
                networkLocationListener?.run {
                    locationManager.removeUpdates(this)
                }
            } catch (se: SecurityException) {
                getCityInfo(0.0, 0.0)
            }
        }
    }

    /**
     * Example: a new fix 3 minutes newer wins outright. A fix 1 minute newer with accuracy 50
     * against 20 (delta 30) wins only if it comes from the same provider. A fix 3 minutes older
     * always loses.
     */
    private fun isBetterLocation(location: Location?, currentBestLocation: Location?): Boolean {
        if (location == null) {
            return false
        }
        if (currentBestLocation == null) {
            return true
        }
        // 如果数据比上次更新（大于设定分钟），则用最新的
        val timeDelta = location.time - currentBestLocation.time
        // 设定分钟
        val twoMinutes: Long = 1000 * 60 * 2
        val isSignificantlyNewer = timeDelta > twoMinutes
        val isSignificantlyOlder = timeDelta < -twoMinutes
        val isNewer = timeDelta > 0
        if (isSignificantlyNewer) {
            return true
        } else if (isSignificantlyOlder) {
            return false
        }

        // Check whether the new location fix is more or less accurate
        val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
        // Accuracy is a radius, so a larger value is worse. The Int truncation counts differences
        // under 1 as equal, for example 0.6 becomes 0.
        val isLessAccurate = accuracyDelta > 0
        val isMoreAccurate = accuracyDelta < 0
        // A fix with a radius more than 200 larger is rejected, even from the same provider,
        // unless it is over two minutes newer.
        val isSignificantlyLessAccurate = accuracyDelta > 200

        // Check if the old and new location are from the same provider
        val isFromSameProvider = location.provider == currentBestLocation.provider

        // Determine location quality using a combination of timeliness and accuracy
        return if (isMoreAccurate) {
            true
        } else if (isNewer && !isLessAccurate) {
            true
        } else isNewer && !isSignificantlyLessAccurate && isFromSameProvider
    }

    /**
     * 获取城市id
     */
    fun getCityInfo(lng: Double, lat: Double) {
        // A zero in either coordinate is treated as no fix, even when only one of the two is zero.
        var latitude = 0.0
        var longitude = 0.0

        // 没有有效坐标时使用默认坐标
        if (lng == 0.0 || lat == 0.0) {
            longitude = 116.35243999999999
            latitude = 40.033694999999994
        } else {
            latitude = lat
            longitude = lng
        }

        // Coordinates are stored as (longitude, latitude) before the request, so the app keeps
        // them even if the lookup fails.
        ViiiuApp.getInstance().setLocation(Pair(longitude, latitude))
        getRemoteData.invoke(object : Response<ViiiuResponse<CityItemDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<CityItemDto> {
                return repository.getCityInfo(longitude, latitude)
            }
        }).onEach {
            when (it) {
                is Resource.Success -> {
                    // A success with null data leaves locationResult unchanged, so observers get
                    // no signal.
                    it.data?.data?.let { city ->
                        ViiiuApp.getInstance().setCityId(city)
                        locationResult.value = 1
                    }
                }
                is Resource.Error -> {
                    locationResult.value = 0
                }
                is Resource.Loading -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Takes latitude first, unlike getCityInfo, and passes the pair to AddressBean in that order.
     */
    fun getCityList(lat: Double, lng: Double) {
        getRemoteData.invoke(object : Response<ViiiuResponse<AllDataDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<AllDataDto> {
                val addressBean = AddressBean(lat, lng).also { Log.e("houde", it.toString()) }
                return repository.getCityList(addressBean)
            }
        }).onEach {
            when (it) {
                is Resource.Success -> {
                    Log.e("houde", "Success")
                    it.data?.data?.let { allData ->
                        cityList.value = allData
                    }
                }
                is Resource.Error -> {
                    // A city list failure is reported through locationResult as 0, the same value
                    // a failed city lookup uses.
                    locationResult.value = 0
                }
                is Resource.Loading -> {
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sets tipLiveData to true when either tip flag is true; a null flag counts as false.
     */
    fun getCustMain() {
        getRemoteData.invoke(object : Response<ViiiuResponse<CustMainDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<CustMainDto> {
                return repository.getCustMainInfo()
            }
        }).onEach {
            if (it is Resource.Success) {
                Log.e("houde", "Success")
                it.data?.data?.let { custMain ->
                    tipLiveData.value = custMain.activityTips == true || custMain.ticketTips == true
                }
            } else if (it is Resource.Error) {
                // Loading states are ignored here, and errors are reported only through
                // locationResult.
                locationResult.value = 0
            }
        }.launchIn(viewModelScope)
    }
}
