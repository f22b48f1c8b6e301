package com.galraro.data.playlist.model.response

import P6.b_2

/**
 * The JSON key is IsInCollection, unlike the Kotlin property name.
 */
data class PlaylistContext(@field:b_2("IsInCollection") var isFavourited: Boolean)
