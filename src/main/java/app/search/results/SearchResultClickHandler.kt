/*
 * Gates a tap on a search result row by reading the row's current adapter item, then either
 * showing why it can't be used or passing it to the given callback. The checks run in a fixed
 * order. For example, an unavailable result gets the region toast even if it is also explicit or
 * tier-locked.
 */
package app.search.results

import app.notification2.ViewUtils
import com.galraro.R
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.VideoSearchResult

class SearchResultClickHandler(
    private val adapter: SearchResultsAdapter,
    private val holder: SearchResultViewHolder,
    private val onClick: ((result: Any) -> Unit)?) {

    operator fun invoke() {
        val position = holder.adapterPosition
        // A negative position means the holder has no bound position, for example while it is
        // being removed, so the tap does nothing.
        if (position < 0) return
        val result = adapter.items[position]

        if (result is SearchResult && !ViewUtils.isAvailable(result)) {
            ViewUtils.showToast(R.string.msg_info_not_available_for_your_area, holder.itemView.context, 0)
        } else if (!adapter.explicitAllowed && result is SongSearchResult && result.isExplicit) {
            ViewUtils.showErrorExplicitable(holder.itemView.context)
        } else if (!adapter.explicitAllowed && result is VideoSearchResult && result.isExplicit) {
            ViewUtils.showErrorExplicitable(holder.itemView.context)
        } else if (adapter.config.tierLockEnabled && ((result is PlaylistSearchResult && result.isTierLocked) || (result is StationSearchResult && result.isTierLocked))) {
            adapter.onTierLocked?.invoke(holder.binding.root.context)
        } else {
            onClick?.invoke(result)
        }
    }
}
