/*
 * Fetches a live activity's data and a stream secret through GetRemoteData and publishes the
 * results into LiveData that fragments observe. Each fetch wraps one repository call in an
 * anonymous Response and collects the resulting flow in viewModelScope, so collection stops when
 * the ViewModel is cleared. Every state other than Resource.Success is ignored.
 */
package com.mibetec.viiiu.model.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.model.live.dto.ActivityLiveTab
import com.mibetec.viiiu.model.live.dto.LiveDto
import com.mibetec.viiiu.model.live.dto.LiveInfo
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class LiveViewModel @Inject constructor(val getRemoteData: GetRemoteData) : ViewModel() {
    /**
     * Camera list that LiveContentFragment uses to create or update its multi-camera page.
     */
    val cameraData = MutableLiveData<List<LiveInfo>>()
    val secretLiveData = MutableLiveData<String>()
    val tabLiveData = MutableLiveData<List<ActivityLiveTab>>()

    fun getLiveList(activityId: String) {
        // The suspend callback performs the actual request against ViiiuRepository, and the
        // emitted states are handled in onEach.
        getRemoteData.invoke(object : Response<ViiiuResponse<LiveDto>> {
            override suspend fun callback(api: ViiiuRepository): ViiiuResponse<LiveDto> {
                return api.getLiveList(activityId)
            }

        }).onEach { when (it) {
            is Resource.Success -> {
                LogUtil.e(it.data?.data?.toString() ?: "empty");
                // A null payload leaves both LiveData unchanged, so observers keep their previous
                // values.
                if (it.data?.data != null) {
                    // Set before the tabs, so an active fragment observer builds the multi-camera
                    // fragment before its tab adapter asks for it; a null field becomes an empty
                    // list.
                    cameraData.value = it.data.data.liveInfos ?: mutableListOf()
                    tabLiveData.value = it.data.data.activityLiveTabs ?: mutableListOf()
                }
            }
            else -> {}
        } }.launchIn(viewModelScope)
    }

    fun getLiveSecret(liveId: String) {
        getRemoteData.invoke(object : Response<ViiiuResponse<String>> {
            override suspend fun callback(api: ViiiuRepository): ViiiuResponse<String> {
                return api.getLiveSecret(liveId)
            }

        }).onEach { when (it) {
            is Resource.Success -> {
                // Only logs whether a secret arrived, never its value.
                LogUtil.e(if (it.data?.data != null) "secret received" else "empty");
                if (it.data?.data != null) {
                    // Only a non-null secret is published.
                    secretLiveData.value = it.data.data
                }
            }
            else -> {}
        } }.launchIn(viewModelScope)
    }
}
