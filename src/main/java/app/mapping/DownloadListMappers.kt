package app.mapping

import com.galraro.data.realm.model.roProduct
import io.reactivex.rxjava3.functions.Function

/**
 * The downloads screen's stored products: each shelf kind turns the stored records into (product
 * id, date added) pairs, newest first, which the shelf mappers load in that order; PRODUCTS hands
 * on the one product a query found.
 */
class DownloadListMappers(private val kind: Int) : Function<Any, Any> {

    override fun apply(value: Any): Any = when (kind) {
        0 -> value
        else -> (value as List<*>).map { it as roProduct }
            .sortedByDescending { it.addedDate }
            .map { it.productId to it.addedDate }
    }

    companion object {
        @JvmField val PRODUCTS = DownloadListMappers(0)
        @JvmField val ALBUMS = DownloadListMappers(1)
        @JvmField val STATIONS = DownloadListMappers(2)
        @JvmField val PLAYLISTS = DownloadListMappers(3)
        @JvmField val PODCASTS = DownloadListMappers(4)
        @JvmField val AUDIOBOOKS = DownloadListMappers(5)

        /** The product ids of [pairs], in their order. */
        @JvmStatic
        fun idsOf(pairs: Any): List<Int> = (pairs as List<*>).map { ((it as Pair<*, *>).first as Number).toInt() }

        /** [products] in the order of [ids]. */
        @JvmStatic
        fun inOrder(products: Any, ids: List<Int>): List<Any?> =
            (products as List<*>).sortedBy { ids.indexOf((it as com.galraro.data.product.model.Product).id) }
    }
}
