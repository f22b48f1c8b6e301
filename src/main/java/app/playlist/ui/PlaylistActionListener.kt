package app.playlist.ui

import android.content.DialogInterface
import app.notification2.applySchedulers
import app.notification2.subscribeWithCallbacks
import app.playlist.presenter.PlaylistPresenterCallback
import app.tuned.handlers.MultiTypeHandler
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.PlaylistSyncStep
import app.search.actions.flatMap
import com.galraro.presentation.playlist.view.PlaylistActivity

/**
 * Dialog click listener chosen by type: 0 closes the activity with its exit transition; any other
 * value deletes the current playlist.
 */
class PlaylistActionListener(private val activity: PlaylistActivity, private val type: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (type) {
            0 -> activity.finishAfterTransition()
            else -> {
                val presenter = activity.presenter
                // With no playlist loaded, the click does nothing.
                val playlist = presenter.playlist
                // Skip while a request is already pending
                if (playlist != null && presenter.pendingSync == null) {
                    val id = playlist.id
                    // Throws ClassCastException if the repository is any other implementation.
                    val repository = presenter.playlistFacade.playlistRepository as PlaylistRepositoryImpl
                    val request = repository.servicesApi.deletePlaylist(id)
                        .flatMap(PlaylistSyncStep(repository, id, 2))
                        .applySchedulers()
                        // The loading dialog is made on the main thread, where the delete is asked for.
                        .doOnSubscribe(MultiTypeHandler(presenter, 14))
                    // Stored before subscribing, so a repeat click is skipped while this request
                    // is still stored.
                    presenter.pendingSync = request
                    request.subscribeWithCallbacks(
                        PlaylistPresenterCallback(presenter, 15),
                        PlaylistPresenterCallback(presenter, 16)
                    )
                }
            }
        }
    }
}
