/*
 * Sends an Adex follow or unfollow event for one playlist, given an aaid. The playlist id goes
 * into subjectId with no name. The action depends on mode, and the response is mapped through a
 * TaskHolder holding the aaid and a fresh UUID.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.functions.Function
import app.dispatch4.TaskHolder
import java.util.UUID

class PlaylistFollowRequest(private val repository: AdexRepository, private val playlistId: String, private val slot: Int, private val mode: Int) :
    Function<String, Any> {

    override fun apply(aaid: String): Any {
        // Generated per apply, so each request gets a distinct uuid.
        val uuid : String = UUID.randomUUID().toString()
        with(repository) {
            val ua = buildUserAgent(context)
            // mode 0 follows the playlist, any other value unfollows
            when (mode) {
                0 -> {
                    // Name is null here; the playlist is identified only by its id.
                    val parameters : Any = buildParameters(null, playlistId, "Follow", "Playlist")
                    val kv = gson.toJson(parameters)
                    // Formatted as "slot:partnerId", for example "2:p7" for slot 2.
                    val axdMfi = "$slot:${config.partnerId}"
                    return api.requestAdex(config.customerId, config.adTagId, ua, "aaid", aaid, kv, axdMfi).map(TaskHolder(27, aaid, uuid))
                }
                else -> {
                    val parameters : Any = buildParameters(null, playlistId, "Unfollow", "Playlist")
                    val kv = gson.toJson(parameters)
                    val axdMfi = "$slot:${config.partnerId}"
                    // Both branches build the same request apart from the action, and map the
                    // response the same way.
                    return api.requestAdex(config.customerId, config.adTagId, ua, "aaid", aaid, kv, axdMfi).map(TaskHolder(27, aaid, uuid))
                }
            }
        }
    }

}
