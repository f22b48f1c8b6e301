/*
 * Turns the outcome of each Rx request that HPPresenter starts into view updates, with one handler
 * per caseId. Paired cases end a favourite check (0, 1), a product lookup that sets the download
 * state (2, 3) and an album load (4, 5). Cases 6 and 7 show the download button with a result
 * message, and any other caseId ends a favourite toggle. Each request end clears the presenter's
 * matching pending field, while cases 1 and 5 do nothing else.
 */
package app.player.presenter2

import app.contents.AlbumPlayAction
import app.notification2.ViewUtils
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.roProduct
import com.galraro.presentation.common.LimitReachedException
import com.galraro.service.music.MusicPlayerServiceImpl

/**
 * Success and error callbacks for the requests of [HPPresenter]; [caseId] selects the handler.
 */
class HPPlayerCallback(
    @JvmField val presenter: HPPresenter,
    @JvmField val caseId: Int
) : Function1<Any, Unit> {

    override operator fun invoke(p1: Any) {
        when (this.caseId) {
            0 -> {
                val isFavourite = p1 as Boolean
                this.presenter.pendingFavouriteCheck = null
                // Stored on the presenter because the toggle handler in the else branch reads it
                // to pick its message.
                this.presenter.isFavourite = isFavourite
                this.presenter.view.setFavouriteIcon(isFavourite)
            }
            1 -> {
                p1 as Throwable
                this.presenter.pendingFavouriteCheck = null
            }
            2 -> {
                val product = p1 as roProduct
                this.presenter.pendingProduct = null
                // A negative lastSyncDate counts as not synced: -1 leads to updateDownloadState,
                // while 0 or any later time shows the download as complete.
                if (product.lastSyncDate < 0L) {
                    this.presenter.view.updateDownloadState()
                } else {
                    this.presenter.view.showDownloadComplete()
                }
            }
            3 -> {
                p1 as Throwable
                this.presenter.pendingProduct = null
                // A failed lookup is handled the same way as an unsynced product.
                this.presenter.view.updateDownloadState()
            }
            4 -> {
                // Expects a Pair of the Album and its track list; any other shape fails the cast.
                val pair = p1 as Pair<*, *>
                val album = pair.first as Album
                val tracks = pair.second as List<*>
                this.presenter.pendingAlbum = null
                val view = this.presenter.view
                ViewUtils.bindService(
                    view.getContext(),
                    MusicPlayerServiceImpl::class,
                    AlbumPlayAction(
                        tracks,
                        album,
                        view,
                        7
                    )
                )
            }
            5 -> {
                p1 as Throwable
                this.presenter.pendingAlbum = null
            }
            6 -> {
                // Same button call and message resource as ExpandedPlayerCallback case 2, shown
                // through ViewUtils instead of Toast.
                this.presenter.view.showDownloadButton()
                ViewUtils.showToastRes(2131952907, this.presenter.view.getContext(), 0)
            }
            7 -> {
                val error = p1 as Throwable
                this.presenter.view.showDownloadButton()
                // Same split as ExpandedPlayerCallback case 5, except that a limit error opens
                // settings instead of a dialog.
                if (error is LimitReachedException) {
                    ViewUtils.showToastRes(2131951992, this.presenter.view.getContext(), 0)
                    this.presenter.view.openSettings(false)
                } else {
                    ViewUtils.showToastRes(2131951990, this.presenter.view.getContext(), 0)
                }
            }
            else -> {
                // Reached for caseId 8 or any other unmatched value; p1 is never read, so any
                // result value works here.
                this.presenter.pendingFavouriteToggle = null
                // With chords or lyrics enabled in the view's config, the first category resource
                // is used; with both off, the second.
                val hasContent = this.presenter.view.config.chordsEnabled || this.presenter.view.config.lyricsEnabled
                val categoryName = if (hasContent) {
                    this.presenter.view.getContext().getString(2131952336)
                } else {
                    this.presenter.view.getContext().getString(2131952537)
                }
                // isFavourite is only read here, so the message follows whatever value the
                // presenter holds when the toggle ends.
                val message = if (this.presenter.isFavourite) {
                    this.presenter.view.getContext().getString(2131953059, categoryName)
                } else {
                    this.presenter.view.getContext().getString(2131953060, categoryName)
                }
                ViewUtils.showToast(this.presenter.view.getContext(), message)
            }
        }
    }
}
