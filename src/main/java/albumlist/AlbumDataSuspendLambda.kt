/*
 * Runs one of several album-screen actions as a suspend lambda taking a coroutine scope and a
 * view, with caseIndex fixed at construction choosing which action runs. Every branch reads state
 * from activity.presenter or activity.binding, and the artist-picker, product-list, image-preview,
 * tracks and new-releases branches do nothing when the presenter has no album loaded. The scope
 * and view arguments are not used.
 */
package albumlist

import android.view.View
import app.productpicker.PickerCallback
import app.notification2.ViewUtils
import app.callbacks3.ActionDispatcher
import app.productpicker.BottomSheetProductPicker
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import kotlinx.coroutines.CoroutineScope

class AlbumDataSuspendLambda(val activity: AlbumActivity, val caseIndex: Int) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope, view: View) {
        // caseIndex values 0 to 8 pick a specific action; any other value, including negatives,
        // falls through to the play-all branch at the end.
        when (caseIndex) {
            0 -> activity.presenter.openArtist()
            1 -> {
                // Header download states are checked in order and the first visible one decides.
                // Both the download and re-download states call downloadTracks, and if none of the
                // three is visible the tap does nothing.
                when {
                    ViewUtils.isVisible(activity.binding.headerState.syncDownload) -> activity.presenter.downloadTracks()
                    ViewUtils.isVisible(activity.binding.headerState.syncReDownload) -> activity.presenter.downloadTracks()
                    ViewUtils.isVisible(activity.binding.headerState.syncCompleted) -> activity.presenter.downloadAlbum()
                }
            }
            2 -> {
                val presenter = activity.presenter
                presenter.album?.let { album ->
                    val albumView = presenter.view
                    // The new picker is assigned to the view's productPickerDialog before show()
                    // is called, so the view holds a reference to the sheet that is being opened.
                    BottomSheetProductPicker(albumView, ActionDispatcher(27, album, albumView))
                        .also { albumView.productPickerDialog = it }
                        .show()
                }
            }
            3 -> {
                val presenter = activity.presenter
                // Takes the first artist of the primary release; a null album, release or artist
                // list, or an empty list, yields null and skips navigation.
                val artist = presenter.album?.primaryRelease?.artists?.firstOrNull()
                artist?.let {
                    val router = presenter.router
                    val albumId = presenter.album!!.id
                    ViewUtils.startActivity(
                        router,
                        ProductListActivity::class,
                        PickerCallback(it, albumId, router, 7),
                        2
                    )
                }
            }
            4 -> activity.presenter.showAlbumInfo()
            5 -> activity.presenter.observeOfflineStatus()
            6 -> {
                val presenter = activity.presenter
                presenter.album?.primaryRelease?.image?.let {
                    ImagePreviewDialog(presenter.view, it).show()
                }
            }
            7 -> {
                activity.presenter.album?.let {
                    // The observable is assigned before subscribeTracks is called, so the field
                    // already holds the new one when that call runs; the returned disposable is
                    // then kept on the presenter.
                    activity.presenter.tracksObservable =
                        activity.presenter.loadTracks(it)
                    activity.presenter.tracksDisposable =
                        activity.presenter.subscribeTracks()
                }
            }
            8 -> {
                activity.presenter.album?.let {
                    // Same order as the tracks branch: the new-releases observable is stored
                    // first, then subscribeArtist runs and its disposable is kept.
                    activity.presenter.artistObservable =
                        activity.presenter.loadNewReleases(it)
                    activity.presenter.artistDisposable =
                        activity.presenter.subscribeArtist()
                }
            }
            // Only starts playback once the album has finished loading
            else -> {
                if (!ViewUtils.isVisible(activity.binding.progressBarAlbum)) {
                    activity.presenter.playAll()
                }
            }
        }
    }
}
