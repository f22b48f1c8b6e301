/*
 * Lines up queried tracks with the held trackIds, with kind choosing the output. Kind 0 returns a
 * mutable ArrayList and kind 1 a read-only copy, built the same way. Any other kind ignores its
 * input and emits the ids themselves in a Single.
 */
package app.mapping

import com.galraro.data.track.model.Track

class TrackListFilter(val trackIds: io.realm.RealmList<Int?>, val kind: Int) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    override fun apply(arg: Any): Any {
        when (kind) {
            0 -> {
                val queriedTracks = arg as List<Track>
                return ArrayList<Track>().apply {
                    // The output follows the order of trackIds, not the query's. An id with no
                    // match is dropped and a repeated id adds its track again: ids [5, 9, 5] over
                    // tracks [9, 5] give [5, 9, 5].
                    for (id in trackIds) {
                        val track = queriedTracks.firstOrNull { it.id == id }
                        if (track != null) {
                            add(track)
                        }
                    }
                }
            }
            1 -> {
                val trackList = arg as List<Track>
                return ArrayList<Track>().apply {
                    for (id in trackIds) {
                        val track = trackList.firstOrNull { it.id == id }
                        if (track != null) {
                            add(track)
                        }
                    }
                }.toList()
            }
            else -> {
                // The held id list itself is emitted, whatever arg is.
                return io.reactivex.rxjava3.core.Single.just(trackIds)
            }
        }
    }
}
