/*
 * Represents an artist hit in search results; enable defaults to true.
 */
package com.galraro.data.search.model

import com.galraro.data.util.LocalisedString

data class ArtistSearchResult (
        val id: Int,
        val name: String,
        val localisedName: List<LocalisedString>?,
        val image: String,
        val score: Float,
        val rights: String,
        var enable: Boolean = true
): SearchResult
