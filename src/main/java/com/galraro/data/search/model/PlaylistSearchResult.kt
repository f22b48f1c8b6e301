package com.galraro.data.search.model

import com.galraro.data.util.LocalisedString

data class PlaylistSearchResult(
    val id: Int,
    val name: List<LocalisedString>,
    val image: List<LocalisedString>,
    val trackCount: Int,
    val score: Float,
    val rights: String,
    val isVideo: Boolean,
    val contentTier: Int,
    var isTierLocked: Boolean = false,
    var enable: Boolean = true
) : SearchResult {
    // Locked when the content tier is above the given tier (a missing tier counts as 0).
    fun initIsTierLocked(tier: Int?) {
        // Strictly greater: tier 3 locks contentTier 4 but not 3; null locks any contentTier above
        // 0.
        isTierLocked = contentTier > (tier ?: 0)
    }
}
