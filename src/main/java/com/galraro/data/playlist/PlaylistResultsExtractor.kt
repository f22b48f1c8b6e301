/*
 * Shared, stateless mappers for RxJava chains that take one value out of an API response, chosen
 * by the mode of each companion constant. Most modes return the results or the total of a
 * PagedResults. Mode 3 marks every playlist in a list as owned, mode 10 reads isFavourited from a
 * PlaylistContext, and modes 11 and up return a new Any.
 */
package com.galraro.data.playlist

import com.galraro.data.playlist.model.Playlist
import com.galraro.data.playlist.model.response.PlaylistContext
import com.galraro.data.util.PagedResults

class PlaylistResultsExtractor(private val mode: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Some constants share a mode and behave the same: ITEMS matches PAGE_RESULTS and SUMMARIES
     * matches PLAYLIST_RESULTS. A constant with a mode that has no branch of its own in apply
     * falls into the else case.
     */
    companion object {
        val PAGE_RESULTS = PlaylistResultsExtractor(0)
        val PAGE_TOTAL = PlaylistResultsExtractor(1)

        val PLAYLIST_RESULTS = PlaylistResultsExtractor(2)
        val OWNER_MARKER = PlaylistResultsExtractor(3)

        val ALBUM_RESULTS = PlaylistResultsExtractor(4)
        val ALBUM_TOTAL = PlaylistResultsExtractor(5)

        val FOLLOWED_RESULTS = PlaylistResultsExtractor(6)
        val TRACK_RESULTS = PlaylistResultsExtractor(7)
        val RECOMMENDED_RESULTS = PlaylistResultsExtractor(8)
        val FEED_RESULTS = PlaylistResultsExtractor(9)
        val FAVOURITED = PlaylistResultsExtractor(10)

        val NEW_OBJECT_A = PlaylistResultsExtractor(11)
        val NEW_OBJECT_B = PlaylistResultsExtractor(12)

        /** The playlists of a page of playlist items or summaries. */
        val ITEMS = PlaylistResultsExtractor(0)
        val SUMMARIES = PlaylistResultsExtractor(2)


    }
    override fun apply(any: Any): Any {
        return when(mode) {
            0 -> (any as PagedResults<*>).results
            1 -> (any as PagedResults<*>).total
            2 -> (any as PagedResults<*>).results
            // Unlike PlaylistOwnerMarker mode 0, this sets isOwner on every playlist without
            // checking its creator.
            3 -> (any as List<Playlist>).onEach { it.isOwner = true }
            4 -> (any as PagedResults<*>).results
            5 -> (any as PagedResults<*>).total
            6 -> (any as PagedResults<*>).results
            7 -> (any as PagedResults<*>).results
            8 -> (any as PagedResults<*>).results
            9 -> (any as PagedResults<*>).results
            10 -> (any as PlaylistContext).isFavourited
            11 -> Any()
            else -> Any()
        }
    }
}
