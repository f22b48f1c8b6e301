/*
 * Pulls one field out of an API response for use as an RxJava map step, with one shared instance
 * per mode in the companion object. Most modes return the results list of a PagedResults. The
 * others return its total, an ArtistPlayCount's global total, the inner tracks of PrimaryTrack
 * results, or an ArtistContext's follow flag.
 */
package com.galraro.data.artist

import com.galraro.data.artist.model.ArtistPlayCount
import com.galraro.data.artist.model.response.ArtistContext
import com.galraro.data.track.model.PrimaryTrack
import com.galraro.data.util.PagedResults
import io.reactivex.rxjava3.functions.Function

class PagedResultsExtractor(private val mode: Int) : Function<Any, Any> {

    /**
     * The instances hold no state, so one per mode can be reused across streams. RESULTS_A through
     * RESULTS_E all perform the same results extraction.
     */
    companion object {

        val RESULTS_A = PagedResultsExtractor(0)

        val RESULTS_B = PagedResultsExtractor(1)

        val RESULTS_C = PagedResultsExtractor(2)

        val TOTAL = PagedResultsExtractor(3)

        val GLOBAL_TOTAL = PagedResultsExtractor(4)

        val RESULTS_D = PagedResultsExtractor(5)

        val PRIMARY_TRACKS = PagedResultsExtractor(6)

        val RESULTS_E = PagedResultsExtractor(7)

        val IS_FOLLOWING = PagedResultsExtractor(8)

    }

    override fun apply(t: Any): Any {
        return when(mode) {
            0 -> {
                val albums = t as PagedResults<*>
                albums.results
            }
            1 -> {
                val trackResults = t as PagedResults<*>
                trackResults.results
            }
            2 -> {
                val artistPagedResults = t as PagedResults<*>
                artistPagedResults.results
            }
            3 -> {
                val pagedResults = t as PagedResults<*>
                pagedResults.total
            }
            4 -> {
                val playCount = t as ArtistPlayCount
                playCount.globalTotal
            }
            5 -> {
                val pagedTrackResults = t as PagedResults<*>
                pagedTrackResults.results
            }
            6 -> {
                val primaryTrackResults = t as PagedResults<PrimaryTrack>
                // Unwraps each PrimaryTrack to its primaryTrack field, keeping page order and
                // dropping the paging totals.
                primaryTrackResults.results.map { it.primaryTrack }
            }
            7 -> {
                val trackResults = t as PagedResults<*>
                trackResults.results
            }
            else -> {
                // Any mode above 7, not only 8, lands here and expects an ArtistContext.
                val artist = t as ArtistContext
                artist.isFollowing
            }
        }
    }
}
