/*
 * Loads the POI list for a city through GetRemoteData and publishes it in data, which
 * PositionActivity observes. getPoiList wraps repository.getPoiList in a Response callback and
 * collects the resulting Resource flow in viewModelScope, so collection stops when the view model
 * is cleared. Only a Success with a non-null body updates data.
 */
package com.mibetec.viiiu.model.square

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.model.square.dto.PoiDto
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class PositionViewModel
@Inject constructor(private val getRemoteData: GetRemoteData) : ViewModel() {

    // Holds the inner data of the last successful response and stays empty until the first
    // success.
    val data = MutableLiveData<PoiDto>()

    fun getPoiList(cityId: String) {
        // Each call starts a new collection without cancelling earlier ones, so overlapping
        // requests post in the order they finish.
        getRemoteData.invoke(object : Response<ViiiuResponse<PoiDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<PoiDto> {
                return repository.getPoiList(cityId)
            }
        }).onEach { result ->
            when (result) {
                is Resource.Loading -> LogUtil.e("result = $result")
                is Resource.Success -> {
                    result.data?.let {
                        // Qualified with this@PositionViewModel so it names the LiveData rather
                        // than the data of the Resource.
                        this@PositionViewModel.data.value = it.data
                    }
                }
                is Resource.Error -> {
                }
            }
        }.launchIn(viewModelScope)
    }

}
