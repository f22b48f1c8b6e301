package app.home

import com.galraro.data.product.model.Product

/**
 * Orders a home section's (product, time) pairs with the latest time first, for the current
 * reading list (mode 0) and the finished one (mode 1) alike.
 */
class ExpandedPlayerCallback(val mode: Int) : Comparator<Pair<Product, *>> {
    override fun compare(a: Pair<Product, *>, b: Pair<Product, *>): Int =
        compareValues((b.second as Number?)?.toLong(), (a.second as Number?)?.toLong())
}
