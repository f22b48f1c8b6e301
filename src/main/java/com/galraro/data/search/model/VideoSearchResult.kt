/*
 * Video search hit that overrides each parent track result property and forwards its constructor
 * arguments.
 */
package com.galraro.data.search.model

import com.galraro.data.artist.model.Artist

/**
 * The first seven arguments go by position, so their order must match the parent constructor.
 */
data class VideoSearchResult(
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
