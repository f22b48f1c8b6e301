/*
 * Search-result model for a song, passing all eleven constructor values unchanged to the shared
 * track result base.
 */
package com.galraro.data.search.model

import com.galraro.data.artist.model.Artist

/**
 * isBlockchain and enable are var overrides, so they can change after construction.
 */
data class SongSearchResult(
    override val id: Int, override val name: String, override val image: String,
    override val artists: List<Artist>, override val score: Float, override val rights: String,
    override val isExplicit: Boolean, override val tempoBpm: Int? = null,
    override val thematic: String? = null, override var isBlockchain: Boolean,
    override var enable: Boolean = true
) : TrackSearchResult(
    id, name, image, artists, score,
    rights, isExplicit, tempoBpm, thematic, isBlockchain, enable
)
