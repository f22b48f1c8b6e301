/*
 * Suspending extensions for the product picker sheet: one closes it and the other confirms the
 * selection. Confirming does nothing when no items are pending. Otherwise it drops deselected
 * items, then either looks up tracks for the selected search results through the presenter's track
 * repository or hands the selected Track objects to confirmTracks.
 */
package app.productpicker

import app.bottomsheet.presenter.AddToPlaylistCallback
import app.notification2.applySchedulers
import app.notification2.subscribeWith
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track
import app.productpicker.AddProductDialog as BaseProductPickerSheet

internal suspend fun BaseProductPickerSheet.dismissPicker() {
    dismiss()
}

// Search results are resolved to tracks by id first; otherwise the selected tracks are used directly.
internal suspend fun BaseProductPickerSheet.confirmSelection() {
    if (countPendingItems() == 0) return

    removeDeselected()

    val items = selectedItems
    val removedTrackIds = items
        .filterIsInstance<TrackSearchResult>()
        .map { it.id }

    if (removedTrackIds.isNotEmpty()) {
        presenter.run {
            // Disposes any earlier lookup before starting a new one; a null subscription is
            // skipped.
            removeSubscription?.dispose()
            removeSubscription = facade
                .trackRepository
                .getTracksByIds(removedTrackIds)
                .applySchedulers()
                .subscribeWith(
                    AddToPlaylistCallback(this, 7),
                    AddToPlaylistCallback(this, 8)
                )
        }
    } else {
        presenter.run {
            confirmTracks(
                items.filterIsInstance<Track>()
            )
        }
    }
}
