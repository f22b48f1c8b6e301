/*
 * Converts station API responses into the values callers need, as one RxJava Function whose
 * behaviour is chosen by an integer type. Each branch casts the untyped input to the response
 * shape it expects and then extracts a field, copies votes onto tracks, or builds a model object.
 * The companion object holds one shared, stateless instance per type, so callers pass a named
 * constant to a map step instead of a bare number. The input must match the chosen type, or the
 * cast throws ClassCastException.
 */
package com.galraro.data.station

import com.galraro.data.station.model.Station
import com.galraro.data.station.model.StationTrack
import com.galraro.data.station.model.StationVote
import com.galraro.data.station.model.response.StationContext
import com.galraro.data.station.model.response.TrackExtras
import com.galraro.data.util.PagedResults

import io.reactivex.rxjava3.functions.Function

/**
 * The type is fixed at construction and read on every apply call; the generic casts inside are
 * unchecked, so a list or page with wrong element types may only fail later, where an element is
 * read.
 */
class ResponseMapper(val type: Int) : Function<Any, Any> {
    override fun apply(t: Any): Any {

        return when (type) {
            // Type 1 emits the page's total count rather than its items.
            1 -> {
                val pagedResultStations = t as PagedResults<Station>
                pagedResultStations.total
            }
            3 -> {
                val pagedResultStations = t as PagedResults<Station>
                pagedResultStations.results
            }
            7 -> {
                val stationContext = t as StationContext
                stationContext.isFavourited
            }
            // Type 2 accepts a page of any element type and emits its results unchanged.
            2 -> {
                val pagedResultStations = t as PagedResults<*>
                pagedResultStations.results
            }
            0 -> {
                val pagedResultStations = t as PagedResults<Station>
                pagedResultStations.results
            }
            // A track keeps its existing vote when the StationTrack's vote is null; otherwise the
            // vote is written onto the track object in place, so the emitted list holds the same,
            // now updated, track instances.
            4 -> {
                val tracksWithVotes = t as List<StationTrack>
                tracksWithVotes.map {
                    it.vote?.let { vote ->
                        it.track.vote = vote
                    }
                    it.track
                }.toList()
            }
            // Same mapping as type 4.
            6 -> {
                val tracksWithVotes = t as List<StationTrack>
                tracksWithVotes.map {
                    it.vote?.let { vote ->
                        it.track.vote = vote
                    }
                    it.track
                }.toList()
            }
            // Builds the model TrackExtras from the response one, setting each campaign ad's vast
            // field to the XML paired with it before collecting the ads.
            5 -> {
                val trackExtras = t as TrackExtras
                com.galraro.data.station.model.TrackExtras(
                        trackExtras.stakkars,
                        trackExtras.campaignAds.map { adWithXml ->
                            adWithXml.ad.also { ad ->
                                ad.vast = adWithXml.xml
                            }
                        }
                )
            }
            else -> {
                val stationVotes = t as List<StationVote>
                // An empty vote list throws NoSuchElementException here.
                stationVotes.first().vote
            }
        }

    }

    /**
     * Types 0 to 7 each have a branch; FIRST_VOTE's 8 falls to the else branch, as would any other
     * unlisted number.
     */
    companion object {
        @JvmField
        val RESULTS_OF_PAGE = ResponseMapper(0)
        @JvmField
        val TOTAL_OF_PAGE = ResponseMapper(1)
        @JvmField
        val PAGED_RESULTS = ResponseMapper(2)
        @JvmField
        val STATIONS_RESULTS = ResponseMapper(3)
        @JvmField
        val TRACKS_WITH_VOTES = ResponseMapper(4)
        @JvmField
        val TRACK_EXTRAS_ADS = ResponseMapper(5)
        @JvmField
        val TRACKS_WITH_VOTES_ALT = ResponseMapper(6)
        @JvmField
        val IS_FAVOURITED = ResponseMapper(7)
        @JvmField
        val FIRST_VOTE = ResponseMapper(8)
    }
}
