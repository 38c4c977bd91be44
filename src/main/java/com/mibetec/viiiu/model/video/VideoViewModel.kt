/*
 * Backs a video screen by turning a file id into a playable URL: getPlayerSign fetches a
 * signature, then getVideoPath hands the id and signature to the Tencent player adapter and posts
 * the resolved play URL to videoPathLiveData. Like and collection actions call the repository
 * through getRemoteData and flip likeStateLiveData or collectionLiveData to 1 or 0, but only when
 * a Resource.Success arrives. Each request flow is collected in viewModelScope, so collection ends
 * when the view model is cleared. release destroys the adapter through a static call, not per
 * instance.
 */
package com.mibetec.viiiu.model.video

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cjt2325.cameralibrary.util.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.request_bean.LikeBean
import com.mibetec.viiiu.remote.GetRemoteData
import com.tencent.txcplayeradapter.ITXCRequestVideoInfoCallback
import com.tencent.txcplayeradapter.TXCPlayerAdapter
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class VideoViewModel @Inject constructor(private val getRemoteData: GetRemoteData) : ViewModel() {
    /**
     * postValue is used on it so the write works whatever thread the adapter callback runs on.
     */
    val videoPathLiveData: MutableLiveData<String> = MutableLiveData()
    /**
     * Becomes 1 after a successful commitLike and 0 after a successful cancelLike; any other
     * Resource leaves it unchanged.
     */
    val likeStateLiveData = MutableLiveData<Int>()
    /**
     * Becomes 1 after a successful collectionMedia and 0 after a successful cancelCollection; any
     * other Resource leaves it unchanged.
     */
    val collectionLiveData = MutableLiveData<Int>()
    /**
     * Reached only from getPlayerSign, with its file id and a non-null sign.
     */
    private fun getVideoPath(fileId: String, sign: String) {
        // Tencent Cloud app id
        TXCPlayerAdapter.init(0)
        TXCPlayerAdapter.setLogEnable(true)
        LogUtil.e("field = $fileId  sign = $sign")
        // The callback captures assistor so onSuccess can read the info it holds once
        // requestVideoInfo completes.
        val assistor = TXCPlayerAdapter.createPlayerAssistor(fileId, sign)
        assistor.requestVideoInfo(object : ITXCRequestVideoInfoCallback {
            // Only logged, so videoPathLiveData gets no new value on failure.
            override fun onError(code: Int, msg: String) {
                Log.d(TAG, "onError msg = $msg  code = $code")
            }

            override fun onSuccess() {
                Log.d(TAG, "onSuccess")
                Log.d(TAG, "keyFrameDescInfos = ${assistor.keyFrameDescInfo}")
                Log.d(TAG, "streamingInfo = ${assistor.streamingInfo}")
                Log.d(TAG, "videoBasicInfo = ${assistor.videoBasicInfo}")
                Log.d(TAG, "imageSpriteInfo = ${assistor.imageSpriteInfo}")
                // Of all the info logged above, only the streaming play URL reaches observers.
                videoPathLiveData.postValue(assistor.streamingInfo.playUrl)
            }
        })
    }

    fun release() {
        TXCPlayerAdapter.destroy()
    }

    fun commitLike(bean: LikeBean) {
        val response = getRemoteData { repository ->
            repository.commitLike(bean)
        }
        response.onEach {
            if (it is Resource.Success) {
                // Assigned directly because viewModelScope dispatches on the main thread.
                likeStateLiveData.value = 1
            }
        }.launchIn(viewModelScope)
    }

    fun cancelLike(bean: LikeBean) {
        val response = getRemoteData { repository ->
            repository.deleteLike(bean.materialId, bean.type)
        }
        response.onEach {
            if (it is Resource.Success) {
                likeStateLiveData.value = 0
            }
        }.launchIn(viewModelScope)
    }

    fun cancelCollection(id: String) {
        val response = getRemoteData { repository ->
            repository.cancelCollectionMedia(id)
        }
        response.onEach {
            if (it is Resource.Success) {
                collectionLiveData.value = 0
            }
        }.launchIn(viewModelScope)
    }

    fun collectionMedia(id: String) {
        val response = getRemoteData { repository ->
            repository.collectionMedia(id)
        }
        response.onEach {
            if (it is Resource.Success) {
                collectionLiveData.value = 1
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Start of the playback chain: a successful sign response leads into getVideoPath.
     */
    fun getPlayerSign(fileId: String) {
        val response = getRemoteData { repository ->
            repository.getPlayerSign(fileId)
        }
        response.onEach {
            if (it is Resource.Success) {
                // The "empty" fallback only feeds the log line; the let below skips getVideoPath
                // when data is null.
                val sign = it.data?.data ?: "empty"
                LogUtil.e("sign = $sign")
                it.data?.data?.let { sign ->
                    getVideoPath(fileId, sign)
                }
            }
        }.launchIn(viewModelScope)
    }

    companion object {
        const val TAG = "VideoViewModel"
    }
}
