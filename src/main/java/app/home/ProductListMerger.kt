/*
 * Combines the two zipped lists of product pairs from a home shelf into one ranked list, with one
 * shared instance per shelf type.
 */
package app.home

import com.galraro.data.product.model.Product

/** Merges the playlist and album entries of a home section, sorts them and keeps at most 20 products. */
class ProductListMerger(val mode: Int) :
    io.reactivex.rxjava3.functions.BiFunction<List<Pair<Product, *>>, List<Pair<Product, *>>, List<Product>> {
    companion object {
        @JvmField
        val currentReadingMerger = ProductListMerger(0)

        @JvmField
        val finishedMerger = ProductListMerger(1)
    }

    /**
     * Playlists are added before albums, and sortedWith is stable, so pairs ranked equal keep that
     * order; any mode other than 0 uses comparator 1. Example: 15 plus 12 pairs give 27, and the
     * first 20 are returned.
     */
    override fun apply(playlists: List<Pair<Product, *>>, albums: List<Pair<Product, *>>): List<Product> {
        val merged = ArrayList<Pair<Product, *>>()
        merged.addAll(playlists)
        merged.addAll(albums)

        val sortedList: Iterable<Pair<Product, *>> = when (mode) {
            0 -> merged.sortedWith(ExpandedPlayerCallback(0))
            else -> merged.sortedWith(ExpandedPlayerCallback(1))
        }

        val items = sortedList.map { it.first }
        return if (items.size > 20) items.subList(0, 20) else items
    }
}
