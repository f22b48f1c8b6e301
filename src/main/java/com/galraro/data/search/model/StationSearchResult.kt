/*
 * Search-result model for a station, with localised images and a content tier checked against a
 * caller's tier.
 */
package com.galraro.data.search.model

import com.galraro.data.station.model.Station
import com.galraro.data.util.LocalisedString

data class StationSearchResult(
    val id: Int,
    val name: String,
    val image: List<LocalisedString>,
    val type: Station.StationType?,
    val score: Float,
    val rights: String,
    val contentTier: Int,
    var isTierLocked: Boolean = false,
    var enable: Boolean = true
) : SearchResult {
    /**
     * Locked only when contentTier exceeds tier; null counts as 0, so contentTier 1 locks.
     */
    fun initIsTierLocked(tier: Int?) {
        isTierLocked = contentTier > (tier ?: 0)
    }
}
