package com.google.android.gms.common.internal

import app.queue.PlayerSource
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.realm.model.roTrackQueue
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * A saved queue's restore step (the app's own, not Play services code; kind 3): once its items are
 * fetched, fetches their sources and pairs both lists by index. An item whose source could not be
 * fetched becomes its own source, played by the system or not as it was saved.
 */
class TrackSourcesMapper(@JvmField val kind: Int, private val sources: List<Single<*>>, private val queue: roTrackQueue) :
    Function<Any, SingleSource<Any>> {

    override fun apply(fetched: Any): SingleSource<Any> {
        val items = (fetched as List<*>).map { it as TrackProduct }
        return Single.zip(sources) { statuses ->
            Pair(items, statuses.mapIndexed { index, status ->
                (status as ZipStatus<*>).data as PlayerSource? ?: (items[index] as PlayerSource).also {
                    it.resetPlayerSource(false, queue.sourcedTrackProducts[index]!!.fromSystem)
                }
            }) as Any
        }
    }
}
