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
 *   takes (ProductFetchStep kind 7, an audiobook's removal).
 */
class ProductTracksMapper2(val product: roProduct, val mode: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (mode) {
        1 -> {
            val storedIds = (value as? roProduct)?.trackProductIds ?: value as List<*>
            product.trackProductIds.filterNot { storedIds.contains(it) }
        }
        2 -> Pair(product.trackProductIds, value as Audiobook)
        // Modes 0 and 3 belong to flatMap steps that nothing in this version builds.
        else -> throw IllegalStateException("No step of mode $mode in this version")
    }
}
