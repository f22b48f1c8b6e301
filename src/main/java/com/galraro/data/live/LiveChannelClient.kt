package com.galraro.data.live

import Ya.k_2
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow
import zc.P_2

class LiveChannelClient(metadataRetrofit: P_2) {

	//region Dependencies
	private val api = metadataRetrofit.b(LiveChannelApi::class.java)
	//endregion

	fun getChannel(channelId: String): k_2<LiveChannel> = api.getChannel(channelId)
	/**
	 * The argument fills the channel id slot of live-channels/{id}/show, so callers pass a channel
	 * id.
	 */
	fun getCurrentShow(liveShowId: String): k_2<LiveShow> = api.getCurrentShow(liveShowId)
	fun listShows(channelId: String): k_2<List<LiveShow>> = api.listShows(channelId)
}
