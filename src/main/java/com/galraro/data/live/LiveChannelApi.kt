/*
 * Declares the Retrofit GET endpoints for live channels. Each takes a channel id that fills the
 * {id} path segment and returns a single-emission Rx result.
 */
package com.galraro.data.live

import retrofit2.http.GET
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow

interface LiveChannelApi {

	@GET("live-channels/{id}/shows")
	fun listShows(@Path("id") channelId: String): Single<List<LiveShow>>

	@GET("live-channels/{id}")
	fun getChannel(@Path("id") channelId: String): Single<LiveChannel>

	/**
	 * This is the singular "show" path, separate from the "shows" list endpoint above.
	 */
	@GET("live-channels/{id}/show")
	fun getCurrentShow(@Path("id") channelId: String): Single<LiveShow>
}
