/*
 * Pushes the owner dialog's track and album selection back into the view it was built for, with
 * the source type deciding which kind of view that is; the two-argument constructor fixes the
 * source to the current playlist.
 */
package app.productpicker

import android.view.View
import app.notification2.gone

class TrackListCallback(
	private val target: View,
	private val owner: AddProductDialog,
	private val type: Int
) : Function2<List<*>, List<*>, Unit> {

	constructor(owner: AddProductDialog, target: View) : this(target, owner, SOURCE_CURRENT_PLAYLIST)

	override fun invoke(tracks: List<*>, albumIds: List<*>) {
		when (type) {
			SOURCE_SEARCH_FROM_SAVED_TRACKS -> {
				(target as AddProductSearchView).setSelection(
					tracks as List<com.galraro.data.playlist.model.PlaylistTrack>,
					albumIds as List<Int>,
					owner.originalTrackIds
				)
				target.binding.etSearch.requestFocus()
				if (owner.addProductType.isDraneraRadio()) owner.removeDeselected()
			}

			SOURCE_ADD_TO_PLAYLIST -> {
				(target as AddProductBottomSheet).setTrackSelection(tracks as List<com.galraro.data.playlist.model.PlaylistTrack>, owner.originalTrackIds)
				owner.binding.root.gone()
				if (owner.addProductType.isDraneraRadio()) owner.removeDeselected()
			}

			else -> {
				// Here removeDeselected runs for every dialog type and before showSelection; the
				// other branches run it after updating the target and only for the radio type.
				owner.removeDeselected()
				(target as ProductSelectView).showSelection(owner.playlistTracks, owner.selectedItems)
			}
		}
	}

	companion object {
		const val SOURCE_SEARCH_FROM_SAVED_TRACKS = 0
		const val SOURCE_ADD_TO_PLAYLIST = 1
		const val SOURCE_CURRENT_PLAYLIST = 2
	}
}
