package app.productpicker

import adex.config.AppConfig
import android.view.View
import mapping.SettingsAuthHolder as SettingsRepositories
import com.galraro.data.track.model.Track
import app.notification2.showPlayerDialog
import app.notification2.startService
import com.galraro.presentation.track.DragDropTrackAdapter
import com.galraro.service.music.MusicPlayerServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun PlayerQueueSheet.toggleRepeat() {
    // Kind 5 sets the action_toggle_repeat action on the service intent.
    val view = presenter.view as PlayerQueueSheet
    view.context
        .startService(MusicPlayerServiceImpl::class, ActionIntentHandler(5))
}

internal suspend fun PlayerQueueSheet.openPlayerDialog() {
    val view = presenter.view as PlayerQueueSheet
    view.context
        .showPlayerDialog(PlayerDialogCallback(view, 0))
}

// Users below content tier 2 get the upgrade dialog instead of the playlist sheet.
internal suspend fun PlayerQueueSheet.saveQueueToPlaylist() {
    val p = presenter
    // The restriction applies only when isFirstLoad is true. A missing user counts as tier 0.
    val restricted = (p.second as AppConfig).tieredContentEnabled &&
            ((p.first as SettingsRepositories).userRepository.currentUser?.contentTier ?: 0) < 2
    if (restricted) {
        (p.view as PlayerQueueSheet).openContentOrDialog(true)
    } else {
        val view = p.view as PlayerQueueSheet
        val adapter = view.binding.recyclerView.adapter as DragDropTrackAdapter
        val context = view.context
        // Tracks are taken in the adapter's current order, so any drag reorder carries into the
        // saved playlist.
        val tracks = adapter.tracks.map { track: Track -> track.id }.toMutableList()
        AddToPlaylistSheet(context, tracks, false).show()
    }
}

internal suspend fun PlayerQueueSheet.dismissSheet() {
    dismiss()
}

// Without the sequential playback right a play-limited user gets the dialog instead of shuffle.
internal suspend fun PlayerQueueSheet.toggleShuffle() {
    val p = presenter
    val repositories = p.first as SettingsRepositories
    // Users who are not play-limited skip the token check. A null token counts as lacking the
    // right.
    if (repositories.userRepository.getSettings()?.limitPlays ?: true) {
        val token = repositories.authenticationManager.getToken()
        if (token?.hasSequentialPlaybackRight != true) {
            (p.view as PlayerQueueSheet).openContentOrDialog(false)
            return
        }
    }
    (p.view as PlayerQueueSheet).context
        .startService(MusicPlayerServiceImpl::class, ActionIntentHandler(3))
}

/**
 * The queue sheet's buttons, each one of the steps above picked by [kind]: 0 repeat, 1 the player
 * dialog, 2 save the queue as a playlist, 3 close, 4 shuffle. A click handler has no
 * [continuation] to pass.
 */
internal class PlaylistSaveCoroutine(
    val sheet: PlayerQueueSheet,
    val continuation: Continuation<*>?,
    val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) = when (kind) {
        0 -> sheet.toggleRepeat()
        1 -> sheet.openPlayerDialog()
        2 -> sheet.saveQueueToPlaylist()
        3 -> sheet.dismissSheet()
        else -> sheet.toggleShuffle()
    }
}
