package com.galraro.data.authentication.model

import android.util.Base64
import org.json.JSONObject

/**
 * The signed-in user's tokens; expiration is in epoch milliseconds. The access token is a JWT:
 * the user id ("nameid"), the login name ("unique_name") and the rights ("rights") are read from
 * its payload.
 */
data class AuthenticationToken(
    val refreshToken: String,
    val expiration: Long,
    val accessToken: String?
) {

    @Transient private var claimsCache: JSONObject? = null

    private val claims: JSONObject
        get() = claimsCache ?: runCatching {
            val payload = accessToken!!.split('.')[1]
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        }.getOrElse { JSONObject() }.also { claimsCache = it }

    val userId: Int? get() = claims.optString("nameid").toIntOrNull()

    /** userId under the getter name the login steps call. */
    @JvmName("userIdOf")
    fun getUserId(): Int? = userId

    val uniqueName: String? get() = claims.optString("unique_name").ifEmpty { null }

    /** The subscription's cost id ("costid"); none while the user has no subscription. */
    val costId: String? get() = claims.optString("costid").ifEmpty { null }

    private fun hasRight(right: String): Boolean {
        val rights = claims.optJSONArray("rights") ?: return claims.optString("rights") == right
        return (0 until rights.length()).any { rights.optString(it) == right }
    }

    val hasVideoPlayRight: Boolean get() = hasRight("VideoPlay")

    val hasTrackPlayRight: Boolean get() = hasRight("TrackPlay")

    val hasPlaylistWriteRight: Boolean get() = hasRight("PlaylistWrite")

    val hasArtistShuffleRight: Boolean get() = hasRight("ArtistShuffle")

    val hasCatalogueSyncRight: Boolean get() = hasRight("CatalogueSync")

    /** The right to keep the catalogue for offline play (the downloads screen's offline mode). */
    val hasCatalogueOfflineRight: Boolean get() = hasRight("CatalogueOffline")

    val hasSequentialPlaybackRight: Boolean get() = hasRight("SequentialPlayback")

    val hasAlbumShuffleRight: Boolean get() = hasRight("AlbumShuffle")

    val hasLiveStreamRight: Boolean get() = hasRight("LiveStream")
}
