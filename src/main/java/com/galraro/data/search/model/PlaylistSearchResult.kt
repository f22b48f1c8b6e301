package com.galraro.data.search.model

import adex.config.AppConfig
import android.content.Context
import com.galraro.R
import com.galraro.data.util.LocalisedString

data class PlaylistSearchResult(
    val id: Int,
    val name: List<LocalisedString>,
    val image: List<LocalisedString>,
    val trackCount: Int,
    val score: Float,
    val rights: String,
    val isVideo: Boolean,
    val contentTier: Int,
    var isTierLocked: Boolean = false,
    var enable: Boolean = true
) : SearchResult {
    // Locked when the content tier is above the given tier (a missing tier counts as 0).
    fun initIsTierLocked(tier: Int?) {
        // Strictly greater: tier 3 locks contentTier 4 but not 3; null locks any contentTier above
        // 0.
        isTierLocked = contentTier > (tier ?: 0)
    }

    /** The track count line of a search row, e.g. "12 songs" ("videos" for a video playlist). */
    fun getTrackCountString(context: Context, config: AppConfig): String =
        context.resources.getQuantityString(
            if (isVideo) R.plurals.my_playlists_videos else if (config.songTokensEnabled) R.plurals.my_playlists_song_tokens else R.plurals.my_playlists_songs,
            trackCount, trackCount)
}
