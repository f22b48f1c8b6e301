/*
 * Holds one podcast episode search hit and renders its hosts as a single display line.
 */
package com.galraro.data.search.model

import com.galraro.R
import android.content.Context
import com.galraro.data.podcast.model.PodcastHostInfo

/**
 * This is not a data class, so equals compares references and no copy method exists.
 */
class EpisodeSearchResult(
    val id: Int,
    val name: String,
    val image: String,
    val hosts: List<PodcastHostInfo>,
    val score: Float,
    val rights: String,
    val isExplicit: Boolean,
    var enable: Boolean = true
) : SearchResult {

    /**
     * An empty hosts list gives the localized unknown-host text; otherwise names join as "A, B".
     */
    fun getHostString(context: Context): String {
        return if (hosts.isNotEmpty())
            hosts.joinToString { it.name }
        else
            context.getString(R.string.podcast_list_item_unknown_host)
    }
}
