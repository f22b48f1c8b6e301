/*
 * Routes callbacks from search rows to the nullable listeners on AddProductSearchView. kind
 * decides which listener is called and what type value is cast to. An unset listener means nothing
 * happens.
 */
package app.productpicker

import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.TrackSearchResult

class SearchResultHandler(private val owner: AddProductSearchView, private val kind: Int) :
    (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val result = value as SearchResult
                // The list's current adapter is passed along and cast, so rvProducts must hold a
                // BottomSheetAddProductSearchAdapter.
                owner.onAddProductListener?.invoke(
                    owner.binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter,
                    result
                )
            }
            1 -> {
                // For kind 1, value must be the Int index of the album being removed.
                val index = value as Int
                owner.onRemoveAlbumListener?.invoke(
                    owner.binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter,
                    index
                )
            }
            2 -> {
                val selectedResult = value as TrackSearchResult
                owner.onStartPreviewListener?.invoke(selectedResult)
            }
            else -> {
                val trackResult = value as TrackSearchResult
                // The stop listener takes no argument, so only the cast above checks the value's
                // type.
                owner.onStopPreviewListener?.invoke()
            }
        }
    }
}
