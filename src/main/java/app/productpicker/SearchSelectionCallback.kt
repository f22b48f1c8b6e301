/*
 * Applies one selection event to the owner dialog's selection state; the type given at
 * construction picks the branch, and the adapter and selected object are cast to what that branch
 * expects, so a mismatch throws.
 */
package app.productpicker

import media.MediaItem
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track
import viewhelpers.trackIdOrNull

class SearchSelectionCallback(
	private val owner: AddProductDialog,
	private val type: Int,
) : Function2<Any?, Any?, Unit> {

	override fun invoke(adapter: Any?, selectedObject: Any?) {
		when (type) {
			TYPE_SEARCH_RESULT -> {
				adapter as SearchResultAdapter
				val item = (selectedObject as SearchResult)

				when (item) {
					is TrackSearchResult -> {
						if (owner.addProductType.isDraneraRadio()) owner.addItem(item as MediaItem)
						owner.toggleTrack(item.id, adapter)
					}

					is AlbumSearchResult -> {
						// addingAlbumIds and removingAlbumIds hold pending changes that cancel
						// out: selecting an album pending removal drops the removal, and
						// deselecting one pending add drops the add. Example: from empty sets,
						// select album 7 and then deselect it, and both sets end empty.
						if (item.id !in owner.removingAlbumIds) owner.addingAlbumIds.add(item.id)
						else owner.removingAlbumIds.remove(item.id)
						owner.albumIds.add(item.id)
						adapter.setSelectedIds(owner.albumIds)
					}

					else -> throw IllegalArgumentException("Type not supported")
				}
			}

			TYPE_ALBUM_REMOVED -> {
				adapter as SearchResultAdapter
				(selectedObject as Int).also {
					if (!owner.addingAlbumIds.remove(it)) owner.removingAlbumIds.add(it)
					owner.albumIds.remove(it)
					adapter.setSelectedIds(owner.albumIds)
				}
			}

			TYPE_TRACK -> {
				adapter as TrackListAdapter
				(selectedObject as Track)
					.also {
						if (owner.addProductType.isDraneraRadio()) owner.addItem(it)
						owner.toggleTrack(it.id, adapter)
					}
			}

			else -> {
				adapter as TrackSearchAdapter
				(selectedObject as MediaItem)
					.also { item ->
						owner.deselectedItems.removeAll { it == item }
						// Runs after the item leaves deselectedItems, so it works with the
						// shortened list.
						owner.updateStartButton()
						item.trackIdOrNull()
							?.let {
								owner.toggleTrack(it.toInt(), adapter)
							}
					}
			}
		}
	}

	companion object {
		const val TYPE_SEARCH_RESULT = 0
		const val TYPE_ALBUM_REMOVED = 1
		const val TYPE_TRACK = 2
	}
}
