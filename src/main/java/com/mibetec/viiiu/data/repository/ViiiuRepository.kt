/*
 * Declares the suspend calls the app uses to reach its server: city lookup, the client key
 * request, SMS and WeChat login, home portals and videos, comments, tags, image and media
 * submission, likes, collections, live lists and player signing. Every call returns a
 * ViiiuResponse wrapper except submitComment, submitTags and cancelTag, which return nothing.
 * ViiiuRepositoryImpl supplies the implementation behind this interface.
 */
package com.mibetec.viiiu.data.repository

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
import okhttp3.MultipartBody

interface ViiiuRepository {
    /**
     * 公共
     */
    suspend fun getCityList(addressBean: AddressBean): ViiiuResponse<AllDataDto>

    /**
     * Takes longitude before latitude, the reverse of AddressBean's lat, lng order; both are
     * Double, so a swapped positional call still compiles and looks up the wrong point.
     */
    suspend fun getCityInfo(lng:Double,lat:Double): ViiiuResponse<CityItemDto>

    /**
     * Sends RegisterClientBean's clientDataEnc and timestamp strings and yields a SignKeyDto.
     */
    suspend fun getEncryptionChannel(
        registerClientBean: RegisterClientBean
    ): ViiiuResponse<SignKeyDto>

    /**
     * 登录
     */
    suspend fun sendSMS(
        sendSmsBean: SendSmsBean
    ): ViiiuResponse<SMSDto>

    /**
     * Takes the same code-and-phone shape as sendSMS, but yields a TokenDto rather than an SMSDto.
     */
    suspend fun checkSMS(
        checkSMSBean: CheckSMSBean
    ): ViiiuResponse<TokenDto>

    /**
     * 首页
     */
    suspend fun getPortals(
        cityId: String
    ): ViiiuResponse<HomePageDto>

    suspend fun getVideos(cityId: String, poiId: String, startNum: Int, searchNum: Int):
            ViiiuResponse<HomeVideoDto>

    /**
     *  广场相关
     */
    suspend fun getMediaSign(mediaBean: SubmitMediaBean): ViiiuResponse<MediaSignDto>

    /**
     * Returns Unit, like submitTags and cancelTag, so a caller learns of a failure only through an
     * exception thrown by the implementation.
     */
    suspend fun submitComment(commentBean: SubmitCommentBean)

    /**
     * startNum is an Int but searchNum is a String here, while getVideos takes both as Int, so
     * paging values cannot be passed between the two unchanged.
     */
    suspend fun getCommentList(materialId: String, startNum: Int, searchNum: String):
            ViiiuResponse<ArrayList<CommentBean>>

    suspend fun submitTags(tag: SubmitTagBean)

    suspend fun cancelTag(id: String, materialId: String)

    suspend fun uploadImage(
        file: List<MultipartBody.Part>
    ): ViiiuResponse<ImageDto>

    /**
     * registerWechart and bindWechart share one signature, a code string in and a TokenDto out, so
     * a call to the wrong one still compiles.
     */
    suspend fun registerWechart(code: String): ViiiuResponse<TokenDto>

    suspend fun bindWechart(code: String): ViiiuResponse<TokenDto>

    suspend fun getMessageCount(): ViiiuResponse<Int>

    suspend fun getPoiList(cityId: String): ViiiuResponse<PoiDto>

    suspend fun submitMedia(bean: SubmitMediaBean): ViiiuResponse<ImageDto>

    suspend fun getLiveList(activityId: String): ViiiuResponse<LiveDto>

    suspend fun getLiveSecret(liveId: String): ViiiuResponse<String>

    suspend fun commitLike(bean: LikeBean): ViiiuResponse<LikeDto>

    /**
     * Unlike commitLike, which takes a LikeBean, this takes materialId and type as separate
     * arguments.
     */
    suspend fun deleteLike(materialId: String, type: Int): ViiiuResponse<LikeDto>

    suspend fun getPlayerSign(fileId: String): ViiiuResponse<String>

    /**
     * collectionMedia and cancelCollectionMedia both yield a LikeDto, the same type that
     * commitLike and deleteLike return.
     */
    suspend fun cancelCollectionMedia(id: String): ViiiuResponse<LikeDto>

    suspend fun getCustMainInfo(): ViiiuResponse<CustMainDto>

    suspend fun collectionMedia(id: String): ViiiuResponse<LikeDto>



}
