/*
 * Holds one live channel search hit, with localised names and images, a score and a rights string;
 * only enable is mutable.
 */
package com.galraro.data.search.model

import com.galraro.data.util.LocalisedString

data class LiveChannelSearchResult(
    val guid: String,
    val name: List<LocalisedString>,
    val image: List<LocalisedString>,
    val score: Float,
    val rights: String,
    val isExplicit: Boolean,
    var enable: Boolean = true
) : SearchResult
