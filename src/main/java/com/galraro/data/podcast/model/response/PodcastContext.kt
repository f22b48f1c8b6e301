package com.galraro.data.podcast.model.response

import P6.b_2

/**
 * The property is named isFavourited, but its annotation key is IsInCollection.
 */
class PodcastContext(
        @b_2("IsInCollection") val isFavourited: Boolean
)
