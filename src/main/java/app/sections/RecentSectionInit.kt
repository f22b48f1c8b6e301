package app.sections

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.home2.LibraryView
import app.home2.ProductListCallback
import app.productlist.adapter.MediaItemAdapter2
import app.service.DividerItemDecoration

/**
 * Sets up a recent section once it is shown; [kind] 10 is the library's recently played shelf:
 * one product a row under the divider, swiped or tapped through ProductListCallback's kind 2.
 */
class RecentSectionInit(
    val view: LibraryView,
    val context: Context,
    val divider: DividerItemDecoration,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            10 -> view.binding.rvRecent.run {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(divider)
                adapter = MediaItemAdapter2(view.imageManager, view.config, 1, ProductListCallback(view, 2))
                // The shelf sits in the library's scroll view, which does the scrolling.
                isNestedScrollingEnabled = false
            }
            else -> throw IllegalArgumentException("No recent section for kind $kind")
        }
    }
}
