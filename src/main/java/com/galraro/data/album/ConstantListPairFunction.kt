/*
 * Like ConstantListFunction, turns a result into a value built from a captured list by mode:
 * returning it, pairing it with the input, sorting it or filtering it.
 */
package com.galraro.data.album

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.station.model.Station
import com.galraro.data.user.model.User
import io.realm.c0_2
import app.mapping.OrderComparator

class ConstantListPairFunction(
    val mode: Int,
    val list: List<Any?>?) : Function<Any, Any> {

    override fun apply(t: Any): Any = when(mode) {

        0, 1, 2, 3, 4, 5, 6, 7, 8, 9,
        10, 11, 12 -> list

        13 -> Pair(list, t as List<*>)

        14 -> Pair(list, t as Album)

        15 -> Pair(list, t as Station)

        16, 17, 18, 19, 20, -> list

        21 -> list

        22 -> Pair(t as List<*>, list)

        23 -> Pair(t as List<*>, list)

        24 -> list

        // Keeps only the ids that are not yet among the user's playlists
        25 -> (t as List<Playlist>).map { it.id }.run {
            // With playlist ids [1, 4] and list [1, 2, 4] this gives [2]; list entries must be
            // Numbers.
            list!!.filter { !contains((it as Number).toInt()) } }

        // list must be non-null here, and the Album comes first in the pair, the reverse of mode
        // 14.
        26 -> Pair(t as Album, list!!.sortedWith(OrderComparator(12)))

        else -> {
            c0_2.x(list, t as User, list)
            list
        }

    }!!
}
