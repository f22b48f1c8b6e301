package com.galraro.data.playlist

import com.galraro.data.playlist.model.response.PlaylistContext
import io.reactivex.rxjava3.functions.Function

/** Mappers of the playlist API's answers. */
object PlaylistMappers {
    /** Whether the playlist is in the user's collection, from its context (IsInCollection). */
    @JvmField val COLLECTION_STATUS = Function<PlaylistContext, Boolean> { it.isFavourited }
}
