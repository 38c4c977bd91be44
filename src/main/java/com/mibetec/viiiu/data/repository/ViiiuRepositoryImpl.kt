/*
 * Implements ViiiuRepository by forwarding every call unchanged to the injected ViiiuApiService,
 * passing each parameter by name. Nothing is cached, retried, transformed or caught here, so
 * whatever an api call returns or throws reaches the caller as is. The @Inject constructor means
 * the dependency-injection graph must be able to provide a ViiiuApiService before this class can
 * be built.
 */
package com.mibetec.viiiu.data.repository

import com.mibetec.viiiu.data.remote.ViiiuApiService
import com.mibetec.viiiu.data.request_bean.AddressBean
import com.mibetec.viiiu.data.request_bean.CheckSMSBean
import com.mibetec.viiiu.data.request_bean.LikeBean
import com.mibetec.viiiu.data.request_bean.RegisterClientBean
import com.mibetec.viiiu.data.request_bean.SendSmsBean
import com.mibetec.viiiu.data.request_bean.SubmitCommentBean
import com.mibetec.viiiu.data.request_bean.SubmitMediaBean
import com.mibetec.viiiu.data.request_bean.SubmitTagBean
import com.mibetec.viiiu.model.home.dto.AllDataDto
import com.mibetec.viiiu.model.home.dto.CityItemDto
import com.mibetec.viiiu.model.home.dto.HomePageDto
import com.mibetec.viiiu.model.home.dto.HomeVideoDto
import com.mibetec.viiiu.model.live.dto.LikeDto
import com.mibetec.viiiu.model.live.dto.LiveDto
import com.mibetec.viiiu.model.login.dto.SMSDto
import com.mibetec.viiiu.model.login.dto.TokenDto
import com.mibetec.viiiu.model.main.dto.CustMainDto
import com.mibetec.viiiu.model.splash.dto.SignKeyDto
import com.mibetec.viiiu.model.square.dto.ImageDto
import com.mibetec.viiiu.model.square.dto.MediaSignDto
import com.mibetec.viiiu.model.square.dto.PoiDto
import com.mibetec.viiiu.model.video.CommentBean
import com.mibetec.viiiu.remote.ViiiuResponse
import javax.inject.Inject
import okhttp3.MultipartBody

/**
 * The api reference is the only state; it is private and read-only, so every call goes through the
 * same service instance.
 */
class ViiiuRepositoryImpl @Inject constructor(
    private val api: ViiiuApiService
) : ViiiuRepository {

    override suspend fun getCityList(addressBean: AddressBean): ViiiuResponse<AllDataDto> =
        api.getCityList(addressBean = addressBean)

    override suspend fun getCityInfo(lng: Double, lat: Double): ViiiuResponse<CityItemDto> =
        api.getCityInfo(lng = lng, lat = lat)

    override suspend fun getEncryptionChannel(
        registerClientBean: RegisterClientBean
    ): ViiiuResponse<SignKeyDto> =
        api.getEncryptionChannel(registerClientBean = registerClientBean)

    override suspend fun sendSMS(sendSmsBean: SendSmsBean): ViiiuResponse<SMSDto> =
        api.sendSMS(sendSmsBean = sendSmsBean)

    override suspend fun checkSMS(checkSMSBean: CheckSMSBean): ViiiuResponse<TokenDto> =
        api.checkSMS(checkSMSBean = checkSMSBean)

    override suspend fun getPortals(cityId: String): ViiiuResponse<HomePageDto> =
        api.getPortals(cityId = cityId)

    /**
     * Named arguments keep the two String and two Int parameters from being crossed if either
     * parameter list is reordered.
     */
    override suspend fun getVideos(
        cityId: String, poiId: String, startNum: Int, searchNum: Int
    ): ViiiuResponse<HomeVideoDto> =
        api.getVideos(cityId = cityId, poiId = poiId, startNum = startNum, searchNum = searchNum)

    override suspend fun getMediaSign(mediaBean: SubmitMediaBean): ViiiuResponse<MediaSignDto> =
        api.getMediaSign(mediaBean = mediaBean)

    /**
     * A block body is used, so whatever api.submitComment yields is dropped and the function
     * returns Unit as the interface requires; submitTags and cancelTag follow the same pattern.
     */
    override suspend fun submitComment(commentBean: SubmitCommentBean) {
        api.submitComment(commentBean = commentBean)
    }

    override suspend fun getCommentList(
        materialId: String, startNum: Int, searchNum: String
    ): ViiiuResponse<ArrayList<CommentBean>> =
        api.getCommentList(materialId = materialId, startNum = startNum, searchNum = searchNum)

    override suspend fun submitTags(tag: SubmitTagBean) {
        api.submitTags(tag = tag)
    }

    override suspend fun cancelTag(id: String, materialId: String) {
        api.cancelTag(id = id, materialId = materialId)
    }

    /**
     * The parameter is named files here but file in the interface; Kotlin resolves named arguments
     * against the declared type, so code holding a ViiiuRepository must write file =.
     */
    override suspend fun uploadImage(files: List<MultipartBody.Part>): ViiiuResponse<ImageDto> =
        api.uploadImage(file = files)

    override suspend fun registerWechart(code: String): ViiiuResponse<TokenDto> =
        api.registerWechart(code = code)

    /**
     * The return type is inferred from api.bindWechart and must be ViiiuResponse<TokenDto> or a
     * subtype, or the override will not compile. getMessageCount, getPoiList, getLiveList,
     * getLiveSecret, commitLike, deleteLike and getPlayerSign rely on the same inference.
     */
    override suspend fun bindWechart(code: String) = api.bindWechart(code = code)

    override suspend fun getMessageCount() = api.getMessageCount()

    override suspend fun getPoiList(cityId: String) = api.getPoiList(cityId = cityId)

    override suspend fun submitMedia(bean: SubmitMediaBean): ViiiuResponse<ImageDto> =
        api.submitMedia(bean = bean)

    override suspend fun getLiveList(activityId: String) =
        api.getLiveList(activityId = activityId)

    override suspend fun getLiveSecret(liveId: String) = api.getLiveSecret(liveId = liveId)

    override suspend fun commitLike(bean: LikeBean) = api.commitLike(bean = bean)

    override suspend fun deleteLike(materialId: String, type: Int) =
        api.deleteLike(materialId = materialId, type = type)

    override suspend fun getPlayerSign(fileId: String) = api.getPlayerSign(fileId = fileId)

    override suspend fun cancelCollectionMedia(id: String): ViiiuResponse<LikeDto> =
        api.cancelCollectionMedia(id = id)

    override suspend fun getCustMainInfo(): ViiiuResponse<CustMainDto> = api.getCustMainInfo()

    override suspend fun collectionMedia(id: String): ViiiuResponse<LikeDto> =
        api.collectionMedia(id = id)


}
