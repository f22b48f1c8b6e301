/*
 * Declares the Retrofit endpoints for stream locations, raw URL fetches and play reporting.
 * Retrofit builds the implementation, and each call returns an RxJava Single that runs its request
 * when subscribed. Every play endpoint puts the device id in the path.
 */
package com.galraro.data.stream

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.galraro.data.station.model.request.LivePlaybackState
import com.galraro.data.station.model.request.OfflinePlaybackState
import com.galraro.data.station.model.request.PlaybackState
import com.galraro.data.stream.model.StreamType
import okhttp3.ResponseBody
import retrofit2.Response

interface StreamApi {

    @GET("stakkars/{id}/streamlocation")
    fun getStreamLocation(@Path("id") id: Int): Single<String>

    /**
     * The given URL replaces the base URL. The whole Response is returned so callers can check the
     * status as well as the body.
     */
    @GET
    fun fetchUrl(@Url url: String): Single<Response<ResponseBody>>

    @POST("plays/{deviceId}")
    fun postPlay(@Path("deviceId") deviceId: Int, @Body playbackState: PlaybackState): Single<Any>

    @POST("plays/{deviceId}/offline")
    fun postOfflinePlays(@Path("deviceId") deviceId: Int, @Body offlinePlaybackStates: List<OfflinePlaybackState>): Single<Any>

    @POST("plays/{deviceId}/download")
    fun postDownload(@Path("deviceId") deviceId: Int, @Query("streamType") streamType: StreamType, @Body trackProductIds: List<Int>): Single<Any>

    @POST("plays/{deviceId}/live-video")
    fun postLivePlay(@Path("deviceId") deviceId: Int, @Body livePlaybackState: LivePlaybackState): Single<Any>

    /**
     * streamType and streamProvider travel as plain strings; the repository passes enum names.
     * Retrofit leaves out the session_id header when the value is null.
     */
    @POST("plays/{deviceId}/{id}/stream")
    fun postStream(
        @Header("session_id") sessionId: String?,
        @Path("deviceId") deviceId: Int,
        @Path("id") id: Int,
        @Query("streamType") streamType: String,
        @Query("streamProvider") streamProvider: String
    ): Single<String>

}
