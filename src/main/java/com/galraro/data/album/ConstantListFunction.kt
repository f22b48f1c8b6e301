/*
 * Maps a result to a value built from a captured list, chosen by mode. Most modes ignore the input
 * and return the list; others pair it, merge ids or put a station first. A null result throws
 * through the trailing !!.
 */
package com.galraro.data.album

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.roTrackProductHistory
import com.galraro.data.station.model.Station
import com.galraro.data.user.model.User
import io.realm.c0_2

class ConstantListFunction(val mode: Int, val list: List<Any?>?) : Function<Any, Any> {

    override fun apply(t: Any): Any = when(mode) {

        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, -> list

        12 -> {
            c0_2.x(list, t as User, list)
            list
        }

        13, 14, 15, 16, 20 -> list

        17 -> Pair(t as Album, list)

        18 -> Pair(list, t)

        // Puts the station in front of the captured list
        19 -> {
            // The list is changed in place, so it must be mutable at runtime, and each call
            // inserts one more station.
            val station = t as Station
            (list as MutableList<Any?>).add(0, station)
            list
        }

        21 -> Pair(list, t as List<*>)

        22 -> Pair(list, t as List<*>)

        // For history ids [3, 5] and list [5, 7] the result is [3, 5, 7]; distinct keeps first
        // occurrences, so history ids lead.
        23 -> (t as List<roTrackProductHistory>).map<roTrackProductHistory, Any?> { it.trackProductId }
                .toMutableList().apply { addAll(list!!) }.distinct()

        24 -> list

        else -> {
            c0_2.x(list, t as User, list)
            list
        }

    }!!
}
