/*
 * Holds one of the user's voted tracks as Gson parses it: the vote type, a track that may be null
 * and its artists, plus a helper that builds the artist line.
 */
package com.galraro.data.station.model

import com.galraro.R
import android.content.Context
import com.google.gson.annotations.SerializedName
import com.galraro.data.artist.model.Artist
import com.galraro.data.track.model.Track
import adex.config.AppConfig

data class LikedTrack(
    @SerializedName("Type")
    var type: Rating,
    @SerializedName("Track")
    var track: Track?,
    @SerializedName("Artists")
    var artists: List<Artist>
) {

    /**
     * Joins the artists' display names with joinToString's default ", ". With no artists it falls
     * back to the various-artist string when config.showVariousArtists is set, else the
     * unknown-artist string.
     */
    fun getArtistString(context: Context, config: AppConfig): String {
        return if (artists.isNotEmpty()) {
            artists.joinToString(transform = { a -> a.getDisplayName(context) })
        } else if (config.showVariousArtists) context.getString(R.string.various_artist) else
            context.getString(R.string.unknown_artist)
    }
}
