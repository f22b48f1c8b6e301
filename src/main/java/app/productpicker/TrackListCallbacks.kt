/*
 * Binds the add-product screen's pages and handles track previews and playback progress for them,
 * one action per kind. Kind 0 receives a page view, pushes the screen's current selection into it,
 * adds a TrackListCallback for it to extraItems, and attaches add, remove and preview listeners.
 * Kinds 1 to 3 start a sample preview, and the remaining kinds copy the media player's position
 * and duration into every ItemListAdapter. The preview listeners created in kind 0 point back into
 * kinds 1, 2 and 3 of this class.
 */
package app.productpicker

import android.content.Context
import android.view.View
import media.MediaItem
import app.notification2.ViewUtils
import app.ui.ViewRefresher
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track

// Callbacks of the add-product screen; the kind selects the action.
class TrackListCallbacks(val screen: AddProductDialog, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                val listView = item as View
                // The three selections are read once and handed to whichever page type matches; a
                // view of any other type is left unbound.
                val originalTrackSelection = screen.originalTrackIds
                val listSelection = screen.extraItems
                val trackSelection = screen.playlistTracks
                when {
                    listView is AddProductSearchView -> {
                        listView.setSelection(trackSelection, screen.albumIds, originalTrackSelection)
                        // Only the search view at pager position 0 gets the focus action, and it
                        // runs after layout so the view has been measured first.
                        if (listView == screen.viewPagerAdapter.viewsByPosition[0]) {
                            ViewUtils.runAfterLayout(listView, FocusOrSelectAction(listView, 0))
                        }
                        listSelection += TrackListCallback(listView, screen, 0)
                        with(listView) {
                            onAddProductListener = SearchSelectionCallback(screen, 0)
                            onRemoveTrackListener = AddRemoveCallback(screen, 0)
                        }
                        listView.onRemoveAlbumListener = SearchSelectionCallback(screen, 1)
                        with(listView) {
                            onStartPreviewListener = TrackListCallbacks(screen, 2)
                            onStopPreviewListener = ScreenAction(screen, 1)
                        }
                    }
                    listView is AddProductBottomSheet -> {
                        listView.setTrackSelection(trackSelection, originalTrackSelection)
                        listSelection += TrackListCallback(listView, screen, 1)
                        listView.also {
                            it.onAddProductListener = SearchSelectionCallback(screen, 2)
                            it.onRemoveTrackListener = AddRemoveCallback(screen, 1)
                        }
                        listView.onStartPreviewListener = TrackListCallbacks(screen, 3)
                        listView.onStopPreviewListener = ScreenAction(screen, 3)
                    }
                    listView is ProductSelectView -> {
                        listView.showSelection(trackSelection, screen.selectedItems)
                        listSelection += TrackListCallback(screen, listView)
                        with(listView) {
                            onAddProductListener = SearchSelectionCallback(screen, 3)
                            // Removals on this page go through ActionCallbacks kind 0, which marks
                            // the item deselected and removes its tracks.
                            onRemoveTrackListener = ActionCallbacks(0, screen, listView)
                            onStartPreviewListener = TrackListCallbacks(screen, 1)
                            onStopPreviewListener = ScreenAction(screen, 0)
                        }
                    }
                }
            }
            1 -> {
                // A search result has its sample loaded by id through the presenter, and a Track
                // plays its own sample; any other item type does nothing.
                when (val model = item as MediaItem) {
                    is TrackSearchResult -> screen.presenter.loadSample(model.id)
                    is Track -> {
                        // stopPreview(false) runs first, so the old preview is stopped before the
                        // new sample starts.
                        screen.stopPreview(false)
                        screen.playPreview(model.sample)
                    }
                }
            }
            // Kind 2 serves the search page and kind 3 the bottom sheet, while kind 1 serves the
            // product select page and accepts either model type.
            2 -> {
                item as TrackSearchResult
                screen.stopPreview(false)
                screen.presenter.loadSample(item.id)
            }
            3 -> {
                item as Track
                screen.stopPreview(false)
                screen.playPreview(item.sample)
            }
            else -> {
                // The Context argument is only checked by the cast and is not used further.
                item as Context
                // With no media player nothing is updated; otherwise, for example, position 15000
                // and duration 30000 set every adapter to progress 15000 of max 30000 before it is
                // refreshed.
                screen.mediaPlayer?.run {
                    val position = currentPosition
                    val length = duration
                    ItemListAdapter.adapters.forEach { adapter ->
                        adapter.progress = position
                        adapter.max = length
                        ViewRefresher.refresh(adapter)
                    }
                }
            }
        }
    }
}
