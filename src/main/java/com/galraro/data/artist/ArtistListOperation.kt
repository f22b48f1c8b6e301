/*
 * Applies the operation chosen by mode to the captured list and the value an RxJava stream emits,
 * so a list held earlier can be carried past a save or lookup. Many modes ignore the emitted value
 * and return the captured list. Others append to it, prepend to a copy, sort a copy or pair it
 * with the emitted object.
 */
package com.galraro.data.artist

import com.galraro.data.album.model.Album
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.functions.Function
import io.realm.c0_2
import app.pool.MultiComparator

// Combines the captured list with the emitted value; the operation is chosen by mode
class ArtistListOperation(private val mode: Int, private val list: List<Any?>) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        when(mode) {
            // Modes 0 to 3 and 7 to 15 drop the emitted value and return the captured list as it
            // is.
            0 -> {
                return list
            }
            1 -> {
                return list
            }
            2 -> {
                return list
            }
            3 -> {
                return list
            }
            4 -> {
                // Modes 4 and 5 append the emitted items to the captured list in place, so the
                // list must be mutable. Applying the same instance twice appends twice.
                val tracks = t as List<Any?>
                (list as MutableList<Any?>).addAll(tracks)
                return list
            }
            5 -> {
                val trackIds = t as List<Any?>
                (list as MutableList<Any?>).addAll(trackIds)
                return list
            }
            6 -> {
                // The captured list comes first in the pair and the playlist second; mode 19 uses
                // the opposite order.
                val playlist = t as Playlist
                return Pair(list, playlist)
            }
            7 -> {
                return list
            }
            8 -> {
                return list
            }
            9 -> {
                return list
            }
            10 -> {
                return list
            }
            11 -> {
                return list
            }
            12 -> {
                return list
            }
            13 -> {
                return list
            }
            14 -> {
                return list
            }
            15 -> {
                return list
            }
            16 -> {
                // Keeps the ids of the captured list that are missing from allTrackIds
                val allTrackIds = t as List<Int>
                val deletedIds = c0_2.p("allTrackIds", allTrackIds)
                list!!.forEach { trackId ->
                    if (!allTrackIds.contains((trackId as Number).toInt())) {
                        deletedIds.add(trackId)
                    }
                }
                return deletedIds
            }
            17 -> {
                val tracks = t as List<Any?>
                // Modes 17 and 21 put the emitted items in front of a copy of the captured list
                // and leave the original unchanged: captured [a, b] and emitted [c] give [c, a,
                // b]. Mode 17 returns a read-only copy and 21 returns the mutable one.
                val merged = list!!.toMutableList()
                merged.addAll(0, tracks)
                return merged.toList()
            }
            18 -> {
                val album = t as Album
                // Sorts a copy with comparator mode 7 and puts the album first; mode 20 does the
                // same with comparator mode 11.
                val sorted = (list as List<Any>).sortedWith(MultiComparator(7))
                return Pair(album, sorted)
            }
            19 -> {
                return Pair(t as List<*>, list)
            }
            20 -> {
                val album = t as Album
                val sorted = (list as List<Any>).sortedWith(MultiComparator(11))
                return Pair(album, sorted)
            }
            21 -> {
                val tracks = t as List<Any?>
                val merged = list!!.toMutableList()
                merged.addAll(0, tracks)
                return merged
            }
            22 -> {
                // Modes 22 to 27 and the default all require a User as the emitted value and
                // return the captured list after the c0_2.x call.
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            23 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            24 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            25 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            26 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            27 -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
            else -> {
                val user = t as User
                c0_2.x(list, user, list)
                return list
            }
        }
    }
}
