/*
 * Turns a status change reported for one item into an update of the library screen, choosing the
 * update by the section number given at construction. Section 0 treats the item as a playlist and
 * hands it to the view's playlist update. Section 4 removes the product by id from the reading-now
 * and books-finished shelf adapters directly, and every other section calls the view's
 * removeProductById.
 */
package app.home2

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product

/**
 * Within these files ProductPickerBinder builds it with sections 2 through 7, and 7 reaches the
 * else branch.
 */
class HomeProductCallback(val fragment: LibraryView,val section:Int) : (Any?) -> Unit {
    override fun invoke(product: Any?) {
        when (section) {
            0 -> {
                // The unchecked cast throws ClassCastException if anything other than a Playlist,
                // including null, arrives in section 0.
                fragment.updatePlaylist(product as Playlist)
            }
            1 -> {
                // This bare cast throws unless product is a Product, then smart-casts it so that
                // product.id compiles below.
                product as Product
                fragment.removeProductById(product.id)

            }

            2 -> {
                product as Product
                fragment.removeProductById(product.id)

            }

            3 -> {
                product as Product
                fragment.removeProductById(product.id)


            }

            4 -> {
                product as Product

                //remove from reading now
                var index = -1
                val retrievedProductId = product.id
                // The position is looked up by id in the adapter's own list, and -1 means the
                // product is not on the reading-now shelf.
                index = (fragment.binding.readingNowAudiobooks.adapter as ProductListAdapter).products.indexOfFirst {
                    it.id == retrievedProductId
                }
                // The list entry is removed before notifyItemRemoved so the adapter's data and the
                // RecyclerView's positions stay in step; removing index 2 of 5 shifts the later
                // items down and itemCount becomes 4.
                if (index != -1) {
                    (fragment.binding.readingNowAudiobooks.adapter as ProductListAdapter).products.removeAt(index)

                    (fragment.binding.readingNowAudiobooks.adapter as ProductListAdapter).notifyItemRemoved(index)
                    // Only a shelf emptied by this removal switches to its empty state.
                    if((fragment.binding.readingNowAudiobooks.adapter as ProductListAdapter).itemCount == 0) {

                        fragment.showReadingNowAudiobooksEmptyState()
                    }
                }

                //check books finished
                var index1 = -1
                // The same product may also be on the finished shelf, so it is searched for
                // separately rather than in an else.
                index1 =  (fragment.binding.booksFinishedAudiobooks.adapter as ProductListAdapter).products.indexOfFirst {
                    it.id == retrievedProductId
                }
                if (index1 != -1) {
                    (fragment.binding.booksFinishedAudiobooks.adapter as ProductListAdapter).products.removeAt(index1)

                    (fragment.binding.booksFinishedAudiobooks.adapter as ProductListAdapter).notifyItemRemoved(index1)
                    if((fragment.binding.booksFinishedAudiobooks.adapter as ProductListAdapter).itemCount == 0) {
                        fragment.showBooksFinishedAudiobooksEmptyState()

                    }
                }


            }

            5 -> {
                product as Product
                fragment.removeProductById(product.id)
                }

            6 -> {
                product as Product
                fragment.removeProductById(product.id)
            }
            else -> {
                // Sections not listed above use the same removal by id as sections 1 to 3, 5 and
                // 6.
                product as Product
                fragment.removeProductById(product.id)
            }
        }
    }
}
