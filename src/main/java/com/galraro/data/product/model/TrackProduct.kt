/*
 * Extends Product for items played one at a time, adding mutable playback fields. It also adds two
 * helpers that dispatch on the concrete type: tracks, episodes and audiobook chapters.
 */
package com.galraro.data.product.model

import android.content.Context
import com.galraro.data.audiobook.model.AudiobookChapter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track
import adex.config.AppConfig
import app.queue.PlayerSource
import localisation.findTranslation

interface TrackProduct : Product {
    var playerSource: PlayerSource?
    var isExplicit: Boolean
    var duration: Long
    var image: String?
    var name: String

    /**
     * Any other implementation throws IllegalStateException from error.
     */
    fun getCreatorString(context: Context, config: AppConfig): String = when (this) {
        is Track -> getArtistString(context, config)
        is Episode -> getHostString(context)
        is AudiobookChapter -> getAuthorString(context)
        else -> error("This TrackProduct does not support getCreatorString")
    }

    /**
     * A track uses a found translation when translations is non-null, and otherwise falls back to
     * name. Episodes and chapters always use name.
     */
    fun getDisplayName(context: Context): String =
        when (this) {
            is Track -> translations?.let { findTranslation(context, it) } ?: name
            is Episode, is AudiobookChapter -> name
            else -> error("This TrackProduct does not support getDisplayName")
        }
}
