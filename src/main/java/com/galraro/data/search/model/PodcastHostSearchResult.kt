/*
 * Holds one podcast host hit; as a plain class rather than a data class, it compares by identity.
 */
package com.galraro.data.search.model

class PodcastHostSearchResult(
    val id: Int,
    val name: String,
    val image: String,
    val score: Float,
    val rights: String,
    var enable: Boolean = true
) : SearchResult
