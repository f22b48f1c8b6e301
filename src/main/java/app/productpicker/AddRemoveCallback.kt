package app.productpicker

import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track

/**
 * The order is fixed for both types: beginReplace runs first. Then the added item leaves the
 * dranera list, and removeItems are removed.
 */
class AddRemoveCallback(
	private val owner: AddProductDialog,
	private val type: Int
) : Function3<Any?, Any?, List<*>, Unit> {

	override fun invoke(adapter: Any?, addItem: Any?, removeItems: List<*>) {
		when (type) {
			TYPE_SEARCH_RESULT -> {
				adapter as SearchResultAdapter
				val trackSearchResult = (addItem as TrackSearchResult)
				owner.beginReplace()
				if (owner.addProductType.isDraneraRadio()) owner.removeItem(trackSearchResult)
				owner.removeTracks(removeItems as List<com.galraro.data.playlist.model.PlaylistTrack>, adapter)
			}

			else -> {
				adapter as TrackListAdapter
				val track = (addItem as Track)
				owner.beginReplace()
				if (owner.addProductType.isDraneraRadio()) owner.removeItem(track)
				owner.removeTracks(removeItems as List<com.galraro.data.playlist.model.PlaylistTrack>, adapter)
			}
		}
	}

	companion object {
		const val TYPE_SEARCH_RESULT = 0
	}
}
