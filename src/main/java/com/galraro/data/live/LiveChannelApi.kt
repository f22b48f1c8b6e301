package com.galraro.data.live

import Cc.f_2
import Cc.s_2
import Ya.k_2
import com.galraro.data.live.model.LiveChannel
import com.galraro.data.live.model.LiveShow

interface LiveChannelApi {

	@f_2("live-channels/{id}/shows")
	fun listShows(@s_2("id") channelId: String): k_2<List<LiveShow>>

	@f_2("live-channels/{id}")
	fun getChannel(@s_2("id") channelId: String): k_2<LiveChannel>

	/**
	 * Singular path returns only the current show, unlike the plural list endpoint.
	 */
	@f_2("live-channels/{id}/show")
	fun getCurrentShow(@s_2("id") channelId: String): k_2<LiveShow>
}
