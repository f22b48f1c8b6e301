package com.galraro.data.live

import io.reactivex.rxjava3.core.Single
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import retrofit2.Retrofit

class LiveChannelClient(metadataRetrofit: Retrofit) {

	//region Dependencies
	private val api = metadataRetrofit.create(LiveChannelApi::class.java)
	//endregion

	fun getChannel(channelId: String): Single<LiveChannel> = api.getChannel(channelId)
	/**
	 * The argument fills the channel id slot of live-channels/{id}/show, so callers pass a channel
	 * id.
	 */
	fun getCurrentShow(liveShowId: String): Single<LiveShow> = api.getCurrentShow(liveShowId)
	fun listShows(channelId: String): Single<List<LiveShow>> = api.listShows(channelId)

	/** The channel's shows, as the upcoming-show page looks one up among them. */
	fun getLiveShows(channelId: String): Single<List<LiveShow>> = listShows(channelId)

	/** The channel of this media key, as the video player plays it. */
	fun getLiveChannel(channelId: String): Single<LiveChannel> = getChannel(channelId)
}
