/*
 * Holds one podcast search hit, with its hosts, score, rights text and explicit flag, and builds a
 * display line from the host names.
 */
package com.galraro.data.search.model

import android.content.Context
import com.galraro.R
import com.galraro.data.podcast.model.PodcastHostInfo

/**
 * Because enable is a constructor var, changing it also changes equals and hashCode of this
 * result.
 */
data class PodcastSearchResult(
    val id: Int,
    val name: String,
    val image: String?,
    val hosts: List<PodcastHostInfo>,
    val score: Float,
    val rights: String,
    val isExplicit: Boolean,
    var enable: Boolean = true,
) : SearchResult {
    // Host names joined with ", ", or a fallback label when there are none
    fun getHostString(context: Context): String {
        return if (hosts.isNotEmpty()) hosts.joinToString(transform = {it.name})
        else context.getString(R.string.owner)
    }
}
