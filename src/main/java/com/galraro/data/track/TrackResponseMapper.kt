/*
 * Converts raw API responses into the values TrackRepository exposes, and works as an RxJava map
 * or zip function. One class covers every mapping: the integer kind set at construction picks the
 * branch, and the companion instances fix those kinds. Each branch casts its input to the response
 * type it expects, so a mapper given the wrong response fails at that cast.
 */
package com.galraro.data.track

import io.reactivex.rxjava3.functions.Function

import com.galraro.data.track.model.Track
import com.galraro.data.track.model.response.TrackContext
import com.galraro.data.track.model.response.TrackPlayCounts
import com.galraro.data.util.PagedResults

/**
 * Maps track API responses; [kind] selects the mapping.
 */
@Suppress("UNCHECKED_CAST")
internal class TrackResponseMapper<R : Any>(private val kind: Int) : Function<Any, R> {
    override fun apply(t: Any): R {
        when(kind){
            0 -> { return (t as PagedResults<*>).results as R }

            1 -> { return (t as PagedResults<*>).total as R }

            2 -> { return (t as PagedResults<*>).total as R }

            3 -> { return (t as TrackPlayCounts).globalTotal as R }

            4 -> {
                val tracks = t as List<Track>
                // Sets allowStream on each track in place; the same list is returned, so the
                // result of map is discarded.
                tracks.map { it.allowStream = true }
                return tracks as R
            }

            5 -> { return (t as TrackContext).isFavourited as R }

            else -> {
                // zip passes the per-chunk results as an array, so [[1,2],[3]] flattens to [1,2,3]
                // and chunk order is kept.
                return (t as Array<*>).map { it as List<Int> }.flatten() as R
            }
        }
    }

    companion object {
        val RESULTS = TrackResponseMapper<List<Track>>(0)
        val TOTAL = TrackResponseMapper<Int>(1)
        val PAGED_TOTAL = TrackResponseMapper<Int>(2)
        val GLOBAL_TOTAL = TrackResponseMapper<Int>(3)
        val ALLOWED_TRACKS = TrackResponseMapper<List<Track>>(4)
        val FAVOURITED = TrackResponseMapper<Boolean>(5)
        val FLATTENED_LISTS = TrackResponseMapper<List<Int>>(6)
    }
}
