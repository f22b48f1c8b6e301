// Kinds 0 and 5 to 7 and the default of PlaylistMenuAction, from another version of the playlist
// screen: the sub-profile product sheet, reload and download forwards, and the offline-status
// check. No constructor call in this version builds them (the playlist screen builds 1 to 4).
package app.playlist.ui

import com.galraro.presentation.playlist.view.PlaylistActivity
import app.callbacks3.ActionDispatcher
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.user.UserRepository
import app.presentation.actions.PlayerViewUpdater
import app.playlist.presenter.PlaylistPresenterCallback
import app.productpicker.BottomSheetProductPicker
import app.productpicker.ProductSheet
import app.notification2.applySchedulers
import app.notification2.showToast
import app.notification2.subscribeSafely

/**
 * Sends one playlist-screen menu action, picked by [kind], to the activity's presenter; every kind
 * returns Unit.
 */
class PlaylistMenuActionOtherVersionKinds(
    val activity: PlaylistActivity,
    val kind: Int,
) {
    fun invoke(): Any {
        val b1 = activity
        when (kind) {
            0 -> {
                val presenter = b1.presenter
                // The user repository is cast to UserRepository, so any other implementation makes
                // this line throw.
                val user = (presenter.playlistFacade.userRepository as UserRepository).currentUser
                // A missing user counts as not a sub-profile and takes the product-picker path; if
                // no playlist is loaded, neither sheet opens.
                if (user?.isSubProfile() == true) {
                    val playlist = presenter.playlist
                    if (playlist != null) {
                        val view = presenter.view
                        // A sub-profile gets the product sheet for the playlist in place of the
                        // picker.
                        ProductSheet(view, PlayerViewUpdater(8, view, playlist)).show()
                    }
                } else {
                    val playlist = presenter.playlist
                    if (playlist != null) {
                        val view = presenter.view
                        val picker = BottomSheetProductPicker(view, ActionDispatcher(20, playlist, view))
                        view.collectionListener = picker
                        picker.show()
                    }
                }
                return Unit
            }

            // Kinds 5 and 7 both reload the tracks in the same way.
            5 -> {
                b1.presenter.reloadTracks()
                return Unit
            }

            // Kind 6 hands off to the presenter's download handler.
            6 -> {
                b1.presenter.onDownloadClick()
                return Unit
            }

            7 -> {
                b1.presenter.reloadTracks()
                return Unit
            }

            else -> {
                val presenter = b1.presenter
                val playlistFacade = presenter.playlistFacade
                val user = (playlistFacade.userRepository as UserRepository).currentUser
                val primaryEmail = user?.primaryEmail
                // The offline-status check needs a non-blank primary email; without one, the only
                // result is a toast.
                if (!primaryEmail.isNullOrBlank()) {
                    // This branch leaves offlineState set, so later calls skip the request for as
                    // long as the presenter keeps it.
                    if (presenter.offlineState == null) {
                        val playlist = presenter.playlist
                        if (playlist != null) {
                            val id = playlist.id
                            // The status is fetched by playlist id from the repository's API with
                            // applySchedulers applied, and the presenter keeps both the Single and
                            // its subscription, whose outcome goes to the presenter callbacks of
                            // kinds 20 and 21.
                            val offlineState =
                                (playlistFacade.playlistRepository as PlaylistRepositoryImpl).playlistApi
                                    .getPlaylistOfflineStatus(id)
                                    .applySchedulers()
                            presenter.offlineState = offlineState
                            presenter.offlineStateDisposable = offlineState.subscribeSafely(
                                PlaylistPresenterCallback(presenter, 20),
                                PlaylistPresenterCallback(presenter, 21)
                            )
                        }
                    }
                } else {
                    showToast(2131952038, presenter.view, 0)
                }
                return Unit
            }

        }
        return Unit
    }
}
