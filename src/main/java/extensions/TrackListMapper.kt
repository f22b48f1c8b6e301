package extensions

import io.reactivex.rxjava3.functions.Function

/**
 * Puts a loaded list beside the product it was loaded for, the pair the next step takes apart:
 * kind 2 a synced station's tracks with the station (MultiTaskHandler, before the station's
 * tracks and cover are preloaded), kind 7 a removed album's tracks with the stored album
 * (ProductFetchStep, before the album's files are taken from the cache). Both kinds pair alike.
 */
class TrackListMapper(val kind: Int, val list: List<*>) : Function<Any, Any> {

    override fun apply(product: Any): Any = Pair(list, product)
}
