package app.mapping

import com.galraro.data.audiobook.model.Audiobook
import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

/**
 * The steps of a downloaded product's removal that work on the stored [product]'s track ids, by
 * [mode]:
 * - 1: the product's track ids that the given stored ids (every track other products still keep)
 *   don't hold, in the product's order, as UnsyncedTrackFilter gives them for albums and playlists
 *   (DownloadCacheUpdater kind 1, a station's removal);
 * - 2: the product's track ids beside the stored audiobook, the pair DownloadCacheUpdater kind 3
 *   takes (ProductFetchStep kind 7, an audiobook's removal);
 * - 0: as 1, for a flatMap over the stored songs product (ProductPlaybackHandler): the product's
 *   track ids that the songs product doesn't hold;
 * - 3: the product's track ids beside the stored episode, for a flatMap (ProductAdsMapper mode 0).
 */
class ProductTracksMapper2(val product: roProduct, val mode: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (mode) {
        1 -> {
            val storedIds = (value as? roProduct)?.trackProductIds ?: value as List<*>
            product.trackProductIds.filterNot { storedIds.contains(it) }
        }
        2 -> Pair(product.trackProductIds, value as Audiobook)
        0 -> io.reactivex.rxjava3.core.Single.just(product.trackProductIds.filterNot { (value as roProduct).trackProductIds.contains(it) })
        else -> io.reactivex.rxjava3.core.Single.just(Pair(product.trackProductIds, value))
    }
}
