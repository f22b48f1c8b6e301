/*
 * Sends an Adex follow or unfollow event for one or more artists, given an aaid. It derives a
 * display name from the artist list, JSON-encodes it with the action and subject type "Artist",
 * and maps the response through a TaskHolder. A fresh UUID is generated on every apply.
 */
package com.galraro.data.adex

import io.reactivex.rxjava3.functions.Function
import app.dispatch4.TaskHolder
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.ArtistInfo
import java.util.UUID

/**
 * Each element of artists must be an ArtistInfo or an Artist. Any other type fails the cast.
 */
class ArtistFollowRequest(private val repository: AdexRepository, private val artists: List<*>?, private val fallbackName: String, private val slot: Int, private val mode: Int) :
    Function<String, Any> {

    override fun apply(aaid: String): Any {
        // A new UUID on each apply, so retried or repeated calls do not share one.
        val uuid : String = UUID.randomUUID().toString()
        with(repository) {
            val ua = buildUserAgent(context)
            // fallbackName is used when the list is null; names are joined with ", ".
            val name = artists?.let { artists ->
                artists.joinToString { (it as? ArtistInfo)?.getDisplayName(context) ?: (it as Artist).getDisplayName(context) }
            } ?: fallbackName
            // mode 0 follows the artist, any other value unfollows
            when (mode) {
                // Follow maps the response through a TaskHolder carrying this call's aaid and
                // uuid.
                0 -> {
                    // A non-null but empty list gives an empty name and not fallbackName. Two
                    // artists "A" and "B" give "A, B".
                    val parameters : Any = buildParameters(name, null, "Follow", "Artist")
                    val kv = gson.toJson(parameters)
                    val axdMfi = "$slot:${config.partnerId}"
                    val holder = TaskHolder(27, null, null).also {
                        it.payload = aaid
                        it.extra = uuid
                    }
                    return api.requestAdex(config.customerId, config.adTagId, ua, "aaid", aaid, kv, axdMfi).map(holder)
                }
                else -> {
                    // The unfollow path passes aaid and uuid to the TaskHolder constructor instead
                    // of assigning them after creation.
                    val parameters : Any = buildParameters(name, null, "Unfollow", "Artist")
                    val kv = gson.toJson(parameters)
                    val axdMfi = "$slot:${config.partnerId}"
                    return api.requestAdex(config.customerId, config.adTagId, ua, "aaid", aaid, kv, axdMfi).map(TaskHolder(27, aaid, uuid))
                }
            }
        }
    }

}
