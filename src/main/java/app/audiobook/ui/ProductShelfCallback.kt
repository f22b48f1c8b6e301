/*
 * One Function1 type whose mode picks its role. Mode 0 sets up a ProductListAdapter with mode 1
 * and mode 2 instances, which forward an Audiobook to the holder's selection or long-click
 * listener.
 */
package app.audiobook.ui

import app.productlist.adapter.ProductListAdapter
import com.galraro.data.audiobook.model.Audiobook

class ProductShelfCallback(
    private val holder: AuthorAudiobooksViewHolder,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> (p1 as ProductListAdapter).apply {
                    labelFormatter =
                        ProductShelfCallback(holder, 1)
                    onSecondaryClick =
                        ProductShelfCallback(holder, 2)
                }
            // Every mode other than 0 and 1 takes the long-click branch.
            1 -> holder.onAudiobookSelectedListener(p1 as Audiobook)
            else -> holder.onAudiobookLongClickListener(p1 as Audiobook)
        }
    }
}
