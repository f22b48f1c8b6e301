/*
 * Represents an album hit in search results, with its names, artwork, artists, score and rights,
 * plus mutable explicit, blockchain and enabled flags.
 */
package com.galraro.data.search.model

import adex.config.AppConfig
import android.content.Context
import com.galraro.R
import com.galraro.data.artist.model.Artist
import com.galraro.data.util.LocalisedString

data class AlbumSearchResult(
        val id: Int,
        val name: String,
        val localisedName: List<LocalisedString>?,
        val image: String,
        val artists: List<Artist>,
        val score: Float,
        val rights: String,
        var isExplicit: Boolean,
        var isBlockchain: Boolean,
        var enable: Boolean = true
) : SearchResult {

    /**
     * Joins the artists' display names with the default ", " separator, so two artists give "A,
     * B". With no artists, the config flag picks one of two various-artists strings.
     */
    fun getArtistString(context: Context, config: AppConfig): String {
        return when {
            artists.isNotEmpty() -> artists.joinToString { it.getDisplayName(context) }
            config.useAltVariousArtistsText -> context.getString(R.string.text_album_and_release_various)
            else -> context.getString(R.string.text_album_and_releases_various)
        }
    }
}
