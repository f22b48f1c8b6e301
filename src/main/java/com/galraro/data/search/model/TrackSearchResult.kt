/*
 * Shared base for track-like search results, usable both as a search result and as a media item,
 * with a helper that turns the artist list into display text.
 */
package com.galraro.data.search.model

import com.galraro.R
import adex.config.AppConfig
import android.content.Context
import media.MediaItem
import com.galraro.data.artist.model.Artist

abstract class TrackSearchResult(
    open val id: Int, open val name: String, open val image: String,
    open val artists: List<Artist>, open val score: Float, open val rights: String,
    open val isExplicit: Boolean, open val tempoBpm: Int? = null,
    open val thematic: String? = null, open val isBlockchain: Boolean,
    open var enable: Boolean = true
) : SearchResult, MediaItem {
    /**
     * Joins artist display names with the default comma-space separator; with no artists it falls
     * back to various-artists or unknown text, chosen by showVariousArtists.
     */
    fun getArtistString(context: Context, config: AppConfig) : String {
        return if (artists.isNotEmpty()) {
            artists.joinToString { artist -> artist.getDisplayName(context) }
        } else if (config.showVariousArtists) {
            context.getString(R.string.various_artists)
        } else {
            context.getString(R.string.unknown)
        }
    }
}
