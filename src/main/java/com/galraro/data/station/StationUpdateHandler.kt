/*
 * Serves as both an RxJava Function and a Consumer for one station, reading the API, repository
 * and context from the owning StationRepository. As a Function, type 0 ignores its input and
 * fetches the station, while other types treat the input as a refresh flag. As a Consumer, it
 * broadcasts two intents telling the app that the station's favourite state and the station count
 * changed.
 */
package com.galraro.data.station

import android.content.Intent

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import extensions.broadcast
import app.notification2.putExtras

import app.single.zip.FlatMapObservable

import app.product.ProductRepository

/**
 * Type 0 reloads the station after an error, type 1 announces an added favourite,
 * other types announce a removed favourite or check whether a refresh is required.
 */
class StationUpdateHandler(val owner: StationRepository, val stationId: Int, val type: Int) : Function<Any, Any>, Consumer<Any> {
    override fun apply(t: Any): Any {

        // The fetched station goes through StationMapper type 0, so it is saved locally before it
        // is emitted.
        return if (type == 0) {
            val station = owner.metadataApi.getStation(stationId)
            FlatMapObservable(station, StationMapper(owner, 0), 0)
        } else {
            val p0 = t as Boolean
            // A true flag becomes an error in the stream; only false leads on to the local query.
            if (p0) throw IllegalStateException("Refresh Required")
            (owner.realmRepository as ProductRepository).queryAlbum(stationId)
        }
    }

    override fun accept(t: Any) {

        // Only type 1 counts as an addition; type 0 and every other type broadcast a removal, so
        // the same intents go out with false values.
        if (type == 1) {
            // This intent carries the count category "STATION" and whether to add to the count.
            val cloneIntent = Intent("com.galraro.android.UPDATE_COUNT_INTENT").apply {
                putExtras(
                        Pair("update_count_type", "STATION"),
                        Pair("is_add_count", true))
            }
            owner.context.broadcast(cloneIntent)

            // This intent carries the station id and its new favourite value, so a screen showing
            // that station can update.
            val favouritedIntent = Intent("com.galraro.android.UPDATE_PAGE_FAVOURITE_INTENT").apply {
                putExtras(
                        Pair("update_favourite_id", stationId),
                        Pair("new_favourite_value", true))
            }
            owner.context.broadcast(favouritedIntent)

        } else {
            val uncloneIntent = Intent("com.galraro.android.UPDATE_COUNT_INTENT").apply {
                putExtras(
                        Pair("update_count_type", "STATION"),
                        Pair("is_add_count", false))
            }
            owner.context.broadcast(uncloneIntent)

            val favouritedIntent = Intent("com.galraro.android.UPDATE_PAGE_FAVOURITE_INTENT").apply {
                putExtras(
                        Pair("update_favourite_id", stationId),
                        Pair("new_favourite_value", false))
            }
            owner.context.broadcast(favouritedIntent)
        }

    }
}
