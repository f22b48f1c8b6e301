/*
 * Represents a karaoke search hit as a track search result with the same fields.
 */
package com.galraro.data.search.model

import com.galraro.data.artist.model.Artist

/**
 * Each property overrides the parent's and is also passed to its constructor, with isBlockchain
 * and enable passed by name.
 */
data class KaraokeSearchResult(
    override val id: Int,
    override val name: String,
    override val image: String,
    override val artists: List<Artist>,
    override val score: Float,
    override val rights: String,
    override val isExplicit: Boolean,
    override val isBlockchain: Boolean,
    override var enable: Boolean = true
) : TrackSearchResult(
    id,
    name,
    image,
    artists,
    score,
    rights,
    isExplicit,
    isBlockchain = isBlockchain,
    enable = enable
)
