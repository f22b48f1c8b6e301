/*
 * Wires a search result row's click handlers once, when the holder is created, and looks up the
 * bound item by adapter position at click time. Plain clicks on station, artist and profile items
 * go to the secondary callback, and all other items go to the main listener. Long clicks and the
 * more button pass through SearchResultClickHandler's checks, and they are wired only in
 * non-compact adapters.
 */
package app.search.results

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.StationSearchResult
import clicks.onClickDebounced
import clicks.onLongClickDebounced

class SearchResultViewHolder(
    adapter: SearchResultsAdapter,
    val binding: ViewBinding,
    onClickListener: (result: Any) -> Unit,
    onLongClick: ((result: Any) -> Unit)? = null,
    onMoreClick: ((result: Any) -> Unit)? = null,
    onSecondaryClick: ((item: Any, stackSize: Any) -> Unit)? = null) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.onClickDebounced {
            val position = adapterPosition
            // A click that arrives while the row has no position is ignored.
            if (position == RecyclerView.NO_POSITION) return@onClickDebounced null
            val result = adapter.items[position]
            when {
                // The same result object is passed as both arguments of onSecondaryClick.
                result is StationSearchResult || result is ArtistSearchResult || result is ProfileSearchResult ->  onSecondaryClick?.invoke(result, result)
                else -> onClickListener(result)
            }
        }

        if (!adapter.compact) {
            binding.root.onLongClickDebounced {
                SearchResultClickHandler(adapter, this@SearchResultViewHolder, onLongClick)()
            }

            val moreButton = ViewUtils.findViewOrNull(binding.root, R.id.more_btn)
            moreButton?.onClickDebounced {
                SearchResultClickHandler(adapter, this@SearchResultViewHolder, onMoreClick)()
            }
        } else {
            // In compact mode the more button, if the layout has one, is narrowed to 8dp and
            // hidden.
            ViewUtils.findViewOrNull(binding.root, R.id.more_btn)?.let {
                it.layoutParams?.width = ViewUtils.dp(binding.root.resources, 8)
                ViewUtils.gone(it)
            }
        }
    }
}
