/*
 * Retrofit description of the backend's endpoints. Paths are relative, so the base url set when
 * the service is built decides the server. Suspend functions return the body parsed into a
 * ViiiuResponse wrapper. submitComment, submitTags and cancelTag return Unit, so their bodies are
 * not read into a type. getTencentSecret is the only call that is not suspending and has no
 * wrapper: it returns a Call, and nothing is sent until the caller executes or enqueues it.
 */
package com.mibetec.viiiu.data.remote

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
import com.mibetec.viiiu.model.square.dto.TempSecretDto
import com.mibetec.viiiu.remote.ViiiuResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The backend's calls, relative to the server's base address (AppModel).
 */
interface ViiiuApiService {

    /**
     * The request bean is serialised as the JSON body by the converter the service is built with.
     */
    @POST("city/list")
    suspend fun getCityList(@Body addressBean: AddressBean): ViiiuResponse<AllDataDto>

    /**
     * Longitude goes first and latitude second, the same order as the pair in
     * ViiiuApp.getLocation.
     */
    @GET("city/info")
    suspend fun getCityInfo(@Query("lng") lng: Double, @Query("lat") lat: Double): ViiiuResponse<CityItemDto>

    @POST("client/channel")
    suspend fun getEncryptionChannel(@Body registerClientBean: RegisterClientBean): ViiiuResponse<SignKeyDto>

    @POST("sms/send")
    suspend fun sendSMS(@Body sendSmsBean: SendSmsBean): ViiiuResponse<SMSDto>

    @POST("sms/check")
    suspend fun checkSMS(@Body checkSMSBean: CheckSMSBean): ViiiuResponse<TokenDto>

    /**
     * cityId is text, matching ViiiuApp.getCityId.
     */
    @GET("home/portals")
    suspend fun getPortals(@Query("cityId") cityId: String): ViiiuResponse<HomePageDto>

    /**
     * Paged by startNum and searchNum; both go into the query string with cityId and poiId.
     */
    @GET("home/videos")
    suspend fun getVideos(
        @Query("cityId") cityId: String,
        @Query("poiId") poiId: String,
        @Query("startNum") startNum: Int,
        @Query("searchNum") searchNum: Int
    ): ViiiuResponse<HomeVideoDto>

    @POST("media/sign")
    suspend fun getMediaSign(@Body mediaBean: SubmitMediaBean): ViiiuResponse<MediaSignDto>

    /**
     * Returns Unit, so the response body is ignored.
     */
    @POST("comment/submit")
    suspend fun submitComment(@Body commentBean: SubmitCommentBean)

    /**
     * searchNum is a String here but an Int in getVideos; both become the same text in the query.
     */
    @GET("comment/list")
    suspend fun getCommentList(
        @Query("materialId") materialId: String,
        @Query("startNum") startNum: Int,
        @Query("searchNum") searchNum: String
    ): ViiiuResponse<ArrayList<CommentBean>>

    @POST("tag/submit")
    suspend fun submitTags(@Body tag: SubmitTagBean)

    /**
     * A POST whose parameters travel in the query, with no body.
     */
    @POST("tag/cancel")
    suspend fun cancelTag(@Query("id") id: String, @Query("materialId") materialId: String)

    /**
     * Multipart: each part carries its own name and headers.
     */
    @Multipart
    @POST("file/upload")
    suspend fun uploadImage(@Part file: List<MultipartBody.Part>): ViiiuResponse<ImageDto>

    /**
     * The authorisation code goes in the query; the answer is a TokenDto, as with checkSMS.
     */
    @POST("wechat/register")
    suspend fun registerWechart(@Query("code") code: String): ViiiuResponse<TokenDto>

    @POST("wechat/bind")
    suspend fun bindWechart(@Query("code") code: String): ViiiuResponse<TokenDto>

    /**
     * The body's data is a bare Int count.
     */
    @GET("message/count")
    suspend fun getMessageCount(): ViiiuResponse<Int>

    @GET("poi/list")
    suspend fun getPoiList(@Query("cityId") cityId: String): ViiiuResponse<PoiDto>

    @POST("media/submit")
    suspend fun submitMedia(@Body bean: SubmitMediaBean): ViiiuResponse<ImageDto>

    @GET("live/list")
    suspend fun getLiveList(@Query("activityId") activityId: String): ViiiuResponse<LiveDto>

    @GET("live/secret")
    suspend fun getLiveSecret(@Query("liveId") liveId: String): ViiiuResponse<String>

    @POST("like/commit")
    suspend fun commitLike(@Body bean: LikeBean): ViiiuResponse<LikeDto>

    /**
     * type is sent as a number; the answer has the same LikeDto shape as commitLike.
     */
    @POST("like/delete")
    suspend fun deleteLike(@Query("materialId") materialId: String, @Query("type") type: Int): ViiiuResponse<LikeDto>

    @GET("player/sign")
    suspend fun getPlayerSign(@Query("fileId") fileId: String): ViiiuResponse<String>

    @POST("collection/cancel")
    suspend fun cancelCollectionMedia(@Query("id") id: String): ViiiuResponse<LikeDto>

    @GET("cust/main")
    suspend fun getCustMainInfo(): ViiiuResponse<CustMainDto>

    @POST("collection/add")
    suspend fun collectionMedia(@Query("id") id: String): ViiiuResponse<LikeDto>

    /**
     * Not suspending: the caller must call execute() or enqueue() on the returned Call, and the
     * body is parsed straight into TempSecretDto.
     */
    @GET("cos/secret")
    fun getTencentSecret(): Call<TempSecretDto>
}
