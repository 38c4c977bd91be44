/*
 * Loads the home screen's banners and portals, its paged video list and the unread message count,
 * and publishes each to LiveData. Every request wraps one repository call in an anonymous
 * Response, hands it to GetRemoteData, and collects the returned flow in viewModelScope. Only
 * Resource.Success emissions change LiveData. Video paging shares page, pageCount and cityIdIsZero
 * across calls, so a caller sets page back to 0 to start the list over.
 */
package com.mibetec.viiiu.model.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.model.home.dto.BannerDto
import com.mibetec.viiiu.model.home.dto.HomePageDto
import com.mibetec.viiiu.model.home.dto.HomeVideoDto
import com.mibetec.viiiu.model.home.dto.PortalDto
import com.mibetec.viiiu.model.home.dto.VideoItem
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getRemoteData: GetRemoteData
) : ViewModel() {

    /**
     * Set to an empty list when the reply has no data, so observers can clear the banner area.
     */
    val bannerResult = MutableLiveData<List<BannerDto>>()
    val portalsResult = MutableLiveData<List<PortalDto>>()
    val messageResult = MutableLiveData<Int>()
    val videoLiveData = MutableLiveData<List<VideoItem>>()
    /**
     * True while more video pages remain on the server.
     */
    val loadMoreLiveData = MutableLiveData<Boolean>()

    var page = 0
    /**
     * When true, every video request asks for city "0" at offset 0, whatever page holds.
     */
    var cityIdIsZero = false
    val pageCount = 10

    fun getPortals(cityId: String) {
        if (cityId.isEmpty()) {
            return
        }

        getRemoteData.invoke(object : Response<ViiiuResponse<HomePageDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<HomePageDto> {
                return repository.getPortals(cityId)
            }
        })
            .onEach { result ->

                if (result is Resource.Success) {
                    // A success with no payload still posts empty lists. Banners and portals are
                    // each replaced by an empty list when null, so observers never receive null.
                    if (result.data?.data == null) {
                        bannerResult.value = ArrayList()
                        portalsResult.value = ArrayList()
                        return@onEach
                    }

                    val banners = result.data!!.data!!.banners
                    if (banners != null) {
                        bannerResult.value = banners
                    } else {
                        bannerResult.value = ArrayList()
                    }
                    val portals = result.data!!.data!!.portals
                    if (portals != null) {
                        portalsResult.value = portals
                    } else {
                        portalsResult.value = ArrayList()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /** The video request in flight: a first page cancels it, so no older reply adds to the list. */
    private var videosJob: Job? = null

    fun getVideos(cityId: String) {
        if (cityId.isEmpty()) {
            return
        }
        if (page == 0) {
            videosJob?.cancel()
        }
        videosJob = getRemoteData.invoke(object : Response<ViiiuResponse<HomeVideoDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<HomeVideoDto> {
                // The offset is page * pageCount, so page 2 with pageCount 10 asks for items 20 to
                // 29.
                return if (cityIdIsZero) {
                    repository.getVideos("0", "", 0, pageCount)
                } else {
                    repository.getVideos(cityId, "", page * pageCount, pageCount)
                }
            }

        })
            .onEach { result ->
                if (result is Resource.Success) {
                    if (result.data?.data == null) {
                        return@onEach
                    }

                    val video = result.data!!.data!!.list
                    LogUtil.e(video.toString())
                    // Holds only the latest page's items, so an observer that shows a growing list
                    // must append them itself.
                    videoLiveData.value = video
                    // Count 25, for example: after the first page, page is 1 and 10 < 25 gives
                    // true; after the third, 30 < 25 gives false.
                    page++
                    loadMoreLiveData.value = page * pageCount < result.data!!.data!!.count
                }
            }.launchIn(viewModelScope)

    }

    fun getMessageCount() {

        getRemoteData.invoke(object : Response<ViiiuResponse<Int>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<Int> {
                return repository.getMessageCount()
            }

        })
            .onEach { result ->
                if (result is Resource.Success) {
                    LogUtil.e("message count result = $result")
                    // A success without a number is shown as a count of 0.
                    val count = result.data?.data ?: 0
                    messageResult.value = count
                } else if (result is Resource.Loading) {

                } else if (result is Resource.Error) {
                }
            }.launchIn(viewModelScope)

    }

    suspend fun test() {
        delay(100)
        Runnable {

        }
    }

}
