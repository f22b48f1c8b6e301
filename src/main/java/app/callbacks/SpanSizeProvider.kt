/*
 * Tells a grid layout manager how many columns each list position spans on one of five screens,
 * chosen by kind. The stored callback is cast to that screen's activity type. Rows of a wide kind
 * span 2, or the activity's own column count, and all other rows span 1. Wide rows are sort
 * headers, loading and retry rows, and items whose adapter reports a wide view type. Kinds 2 and
 * the default take their width from activity.spanCount or activity.numColumns.
 */
package app.callbacks

import android.view.KeyEvent
import androidx.recyclerview.widget.ConcatAdapter
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import app.home2.HomeView2
import app.productlist.adapter.MediaItemAdapter2
import app.search.results.SearchGridAdapter
import app.download.LoadingAdapter
import app.download.RetryAdapter
import app.download.SortHeaderAdapter
import androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
import app.callbacks.ArtistAdapter as SelectableArtistAdapter

/**
 * Span sizes for the grid lists of several screens, selected by [kind].
 */
class SpanSizeProvider(val activity: KeyEvent.Callback, val kind: Int) : SpanSizeLookup() {

    override fun getSpanSize(i: Int): Int {
        when (kind) {
            0 -> {
                val activity = activity as ArtistSelectionActivity

                val adapter = activity.binding.rvSelectableArtists.adapter
                // If the adapter is missing or of another type, every position spans 1. View type
                // 0 spans 2.
                return if (adapter != null && adapter is SelectableArtistAdapter) {
                    if (adapter.getItemViewType(i) == 0) 2 else 1
                } else {
                    1
                }
            }
            1 -> {
                val activity = activity as HPArtistActivity

                val adapter = activity.binding.rvContent.adapter as ConcatAdapter
                // The ConcatAdapter maps the global position i to a wrapped adapter and its local
                // position. For example, after a sort header with one row, i = 3 becomes local
                // position 2 of the next adapter.
                val result = adapter.getWrappedAdapterAndPosition(i)

                val wrapper = result.first
                val localPosition = result.second
                // Sort header, loading and retry rows always span 2, whatever their view type.
                return if (wrapper is SortHeaderAdapter ||
                    wrapper is LoadingAdapter ||
                    wrapper is RetryAdapter
                ) {
                    2
                } else if (wrapper is MediaItemAdapter2) {
                    // The view type is looked up with the local position, because the wrapped
                    // adapter only counts its own items.
                    if (wrapper.getItemViewType(localPosition) == 0) 2 else 1
                } else {
                    1
                }
            }
            2 -> {
                val activity = activity as SearchCategoryActivity

                val adapter = activity.binding.searchResults.adapter
                return if (adapter != null && adapter is SearchGridAdapter) {
                    // Rows of view type 33 span activity.spanCount; any other type, or a missing
                    // or foreign adapter, spans 1.
                    if (adapter.getItemViewType(i) == 33) activity.spanCount else 1
                } else {
                    1
                }
            }
            3 -> {
                val activity = activity as HomeView2

                val adapter = activity.binding.rvMyArtists.adapter
                return if (adapter != null && adapter is MediaItemAdapter2) {
                    if (adapter.getItemViewType(i) == 0) 2 else 1
                } else {
                    1
                }
            }
            else -> {
                val activity = activity as ProductListActivity

                val adapter = activity.binding.recyclerViewProducts.adapter
                return if (adapter != null && adapter is MediaItemAdapter2) {
                    // This branch also runs for any kind above 3 or below 0. View type 0 spans
                    // activity.numColumns.
                    if (adapter.getItemViewType(i) == 0) activity.numColumns else 1
                } else {
                    1
                }
            }
        }
    }

}
