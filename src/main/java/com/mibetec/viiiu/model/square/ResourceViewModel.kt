/*
 * Compresses and uploads a batch of images to COS object storage, then sends their URLs with a
 * message and place id to the server. It also fetches a video signature and publishes a video
 * through TXUGCPublish. For images, control runs uploadImages, then imageCompress, then
 * uploadImage; the bean whose result brings imageCount to zero triggers pushImages2Server or the
 * caller's callback. Retries draw on the shared tryCount. Observers learn the outcome from
 * publishResult and uploadProgress.
 */
package com.mibetec.viiiu.model.square

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mibetec.viiiu.ViiiuApp
import com.mibetec.viiiu.base.utils.LogUtil
import com.mibetec.viiiu.common.Resource
import com.mibetec.viiiu.data.repository.ViiiuRepository
import com.mibetec.viiiu.data.request_bean.SubmitMediaBean
import com.mibetec.viiiu.model.square.adapter.SessionCredentialProvider
import com.mibetec.viiiu.model.square.bean.ResourceBean
import com.mibetec.viiiu.model.square.dto.ImageDto
import com.mibetec.viiiu.model.square.dto.MediaSignDto
import com.mibetec.viiiu.remote.GetRemoteData
import com.mibetec.viiiu.remote.Response
import com.mibetec.viiiu.remote.ViiiuResponse
import com.mibetec.viiiu.utils.Utils
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.cos.xml.utils.DateUtils
import com.tencent.qcloud.core.auth.QCloudCredentialProvider
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef.ITXVideoPublishListener
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef.TXPublishResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt supplies GetRemoteData, which wraps a repository call in a flow of Resource states. Both
 * server calls collect that flow in viewModelScope, so collection ends when the view model is
 * cleared.
 */
@HiltViewModel
class ResourceViewModel @Inject constructor(
    private val getRemoteData: GetRemoteData
) : ViewModel() {

    /**
     * Set to 0 when the image submission succeeds or a video publish completes with retCode 0, and
     * set to -1 only when the image submission returns an error.
     */
    val publishResult: MutableLiveData<Int> = MutableLiveData()
    /**
     * A value of -1 marks an upload that has started with no percentage yet. The video listener
     * posts 0 to 100 with postValue, since it reports outside the main thread.
     */
    val uploadProgress: MutableLiveData<Int> = MutableLiveData()

    // Uploads report on their own threads, so the images still to finish are counted atomically.
    val imageCount = AtomicInteger()

    /**
     * Created once and reused. getMediaSign sets message and pushMedia sets the remaining fields
     * before each publishVideo call.
     */
    val param: TXUGCPublishTypeDef.TXPublishParam by lazy { TXUGCPublishTypeDef.TXPublishParam() }
    /**
     * Built on the first image upload and shared by every later upload. Credentials come from
     * SessionCredentialProvider.
     */
    private val transferManager: TransferManager by lazy {
        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        val provider: QCloudCredentialProvider = SessionCredentialProvider()
        val cosXmlServiceConfig = CosXmlServiceConfig.Builder()
            .setRegion("ap-nanjing")
            .builder();

        // 初始化 COS SDK 的服务类
        val cosXmlService = CosXmlService(ViiiuApp.getInstance(), cosXmlServiceConfig, provider)

        // 初始化 TransferConfig，这里使用默认配置，如果需要定制，请参考 SDK 接口文档
        val transferConfig = TransferConfig.Builder().build()

        // 初始化 TransferManager
        TransferManager(cosXmlService, transferConfig)
    }

    /**
     * Created on the first pushMedia call. The listener is registered once here, so every publish
     * reports to the same handlers.
     */
    private val mVideoPublish: TXUGCPublish by lazy {
        val publish =
            TXUGCPublish(ViiiuApp.getInstance().applicationContext, "independence_android")
        publish.setListener(object : ITXVideoPublishListener {
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                // Multiplies before dividing in Long, so integer division does not drop the result
                // to 0. For example, 3000 of 12000 bytes gives 300000 / 12000 = 25.
                val progress = (100 * uploadBytes / totalBytes).toInt()
                LogUtil.e("progress = $progress")
                uploadProgress.postValue(progress)
            }

            override fun onPublishComplete(result: TXPublishResult) {
                // When retCode is 0 the video URL is logged and forwarded. Otherwise only descMsg
                // is logged and publishResult keeps its value.
                val statusMsg: String =
                    if (result.retCode == 0) result.videoURL else result.descMsg
                if (result.retCode == 0) {
                    pushPath2Server(result.videoURL)
                }
                LogUtil.e("result = $statusMsg")
            }
        })
        publish
    }

    internal fun pushPath2Server(videoURL: String) {
        publishResult.value = 0
    }

    /**
     * Beans whose compression or upload did not finish keep a null or empty uploadPath and are
     * dropped here, so only uploaded URLs are sent. If none uploaded, the request still goes out
     * with an empty list.
     */
    internal fun pushImages2Server(data: ArrayList<ResourceBean>, message: String, poiId: String) {
        val list = data.mapNotNull { it.uploadPath }
            .filter { !TextUtils.isEmpty(it) }
            .toMutableList()
        getRemoteData.invoke(object : Response<ViiiuResponse<ImageDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<ImageDto> {
                return repository.submitMedia(
                    SubmitMediaBean(
                        ViiiuApp.getInstance().cityId,
                        list,
                        message,
                        poiId
                    )
                )
            }
        }).onEach {
            // Any other Resource state leaves publishResult unchanged.
            if (it is Resource.Success) {
                publishResult.value = 0
            } else if (it is Resource.Error) {
                publishResult.value = -1
            }
        }.launchIn(viewModelScope)
    }

    private fun getCosPath(srcPath: String, dir: String): String {
        LogUtil.d("jdoe", "src path = $srcPath")
        // Keeps the extension including its dot, or none if the path has no dot. For example,
        // ".../a.jpg" in dir "material" becomes "material/<yyyyMMdd>/image_<millis>_<uuid>.jpg".
        val idx = srcPath.lastIndexOf("."); // 获取后缀
        val ext = if (idx != -1) srcPath.substring(idx) else ""
        val time =
            DateUtils.getFormatTime(
                "yyyyMMdd", System.currentTimeMillis()
            )
        // The UUID keeps keys distinct even when two images get the same millisecond.
        return "$dir/$time/" + "image_" + System.currentTimeMillis() + "_" + UUID.randomUUID() + ext;
    }

    // Remaining upload retries, shared by all images of one batch
    var tryCount = 3

    /**
     * With isNotify true, the collected URLs are submitted with message and poiId once the batch
     * ends; otherwise only callback runs. If data is empty, imageCount becomes 0 and nothing
     * completes.
     */
    fun uploadImages(
        data: ArrayList<ResourceBean>,
        message: String,
        poiId: String,
        isNotify: Boolean = true,
        callback: (() -> Unit)? = null
    ) {
        // Both counters are reset before any upload starts, because the callbacks of this batch
        // read them.
        tryCount = 3
        imageCount.set(data.size)
        uploadProgress.value = -1

        for (it in data)
            // The completion callback is passed to every image, but only the image that brings
            // imageCount to zero runs it, whether it was uploaded or not.
            imageCompress(it) {
                if (isNotify)
                    pushImages2Server(data, message, poiId)
                else callback?.invoke()
            }
    }

    private fun imageCompress(bean: ResourceBean, callback: () -> Unit) {
        Utils.imageCompress(bean.path, object : OnCompressListener {
            override fun onSuccess(file: File?) {
                if (null != file) {
                    bean.path = file.absolutePath
                    uploadImage(bean, callback)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                // Compression failure still counts the image as finished, so one bad file does not
                // keep the batch from completing.
                if (imageCount.decrementAndGet() <= 0) callback()
            }

            override fun onStart() {}
        })
    }

    internal fun uploadImage(bean: ResourceBean, callback: () -> Unit) {
        // Every call, retries included, builds a new key through getCosPath, so a retried image
        // gets a fresh timestamp and UUID.
        transferManager.upload("viiiu-image-YOUR_APP_ID", getCosPath(bean.path, bean.dir), bean.path, null)
            .setCosXmlResultListener(object : CosXmlResultListener {
                override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                    // accessUrl is stored as uploadPath, which pushImages2Server later collects.
                    result as COSXMLUploadTask.COSXMLUploadTaskResult
                    LogUtil.e("url = " + result.accessUrl)
                    bean.uploadPath = result.accessUrl
                    if (imageCount.decrementAndGet() <= 0) {
                        callback()
                    }
                }

                override fun onFail(
                    request: CosXmlRequest?,
                    cosXmlClientException: CosXmlClientException?,
                    cosXmlServiceException: CosXmlServiceException?
                ) {
                    cosXmlClientException?.printStackTrace()
                    cosXmlServiceException?.printStackTrace()

                    // Take three images, one of which fails three times: that uses up all retries,
                    // and a later failure of another image is counted as finished without a retry.
                    // A retried image decrements imageCount only when it finally succeeds or gives
                    // up.
                    if (tryCount > 0) {
                        tryCount--
                        uploadImage(bean, callback)
                    } else if (imageCount.decrementAndGet() <= 0) callback()
                }
            })
    }

    /**
     * cityID is passed in here rather than read from the app as in pushImages2Server, and the
     * media list is sent empty.
     */
    fun getMediaSign(cityID: String, type: Int, message: String, path: String, cover: String, poiId: String) {
        getRemoteData.invoke(object : Response<ViiiuResponse<MediaSignDto>> {
            override suspend fun callback(repository: ViiiuRepository): ViiiuResponse<MediaSignDto> {
                return repository.getMediaSign(SubmitMediaBean(cityID, ArrayList(), message, poiId))
            }
        }).onEach {
            if (it is Resource.Success) {
                // A success without a payload stops here, so no publish starts and publishResult
                // is not touched.
                if (it.data?.data == null) return@onEach
                LogUtil.e("it.data.data.sign")
                param.message = message
                pushMedia(path, it.data.data!!.sign, cover, poiId)
            }
        }.launchIn(viewModelScope)
    }

    private fun pushMedia(path: String, sign: String, cover: String, poiId: String) {
        LogUtil.e("path = $path")

        param.signature = sign
        param.coverPath = cover
        param.videoPath = path
        param.poiId = poiId

        mVideoPublish.publishVideo(param)
        // The -1 matches uploadImages, so observers show an indeterminate state until the listener
        // posts a percentage.
        uploadProgress.value = -1
    }

}
