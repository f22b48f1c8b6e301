package app.recent

import app.home.HomePresenter3
import com.galraro.data.product.model.Product
import io.reactivex.rxjava3.functions.Function

/**
 * Joins the recent sections of the library page (HomePresenter3.loadRecent, one list a section)
 * into its recent row: the products of every (product, last played) pair, newest first, then the
 * products a section gives without a date (the user's own playlists), each product once, at most [size] in all.
 */
class RecentZipper(val presenter: HomePresenter3, val size: Int) : Function<Array<Any>, Any> {

    override fun apply(sections: Array<Any>): Any {
        val played = ArrayList<Pair<Product, Long>>()
        val undated = ArrayList<Product>()
        for (section in sections) {
            for (item in section as List<*>) {
                when (item) {
                    is Pair<*, *> -> played.add(Pair(item.first as Product, (item.second as Number).toLong()))
                    is Product -> undated.add(item)
                }
            }
        }
        return (played.sortedByDescending { it.second }.map { it.first } + undated).distinctBy { it.javaClass to it.id }.take(size)
    }
}
