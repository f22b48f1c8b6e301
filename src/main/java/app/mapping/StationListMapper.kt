/*
 * Acts as an RxJava Consumer that reports the save-as-favourite step when the hub's config is
 * enabled, and as a Function that combines a station list with recently played stations from
 * Realm.
 */
package app.mapping

import app.bootstrap.DispatchAdapter
import app.history.recentlyPlayed
import io.reactivex.rxjava3.functions.Consumer as Consumer2
import io.reactivex.rxjava3.functions.Function as Function3
import app.notification2.ListTransform
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

class StationListMapper(val owner: RepositoryHub) : Consumer2<Any>, Function3<Any, Any> {

    override fun accept(it: Any) {
        val hub = owner
        if (hub.config.enabled) {
            hub.userRepository.trackSaveAsFavouriteDone()
        }
    }

    override fun apply(value: Any): Any {
        val stationList = value as List<*>

        // stationList.toMutableList() hands ListTransform its own copy of the incoming list.
        val byTrackCount = owner.realmRepository.recentlyPlayed().map(TrackMapper.LAST_PLAYED_STATION).map(ListTransform(13, stationList.toMutableList()))
        val radio = DispatchAdapter(stationList, 9)

        // If the recently-played chain errors, DispatchAdapter over the original list supplies the
        // result; the null fallback value is then not used.
        return SingleOnErrorReturn(byTrackCount, radio, null)
    }
}
