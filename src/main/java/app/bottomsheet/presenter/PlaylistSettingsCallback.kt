/*
 * Routes PlaylistSettingsPresenter's request results by kind: 0 is a created playlist, 1 a create
 * failure, 2 a renamed playlist and 3 a rename failure. Each path first clears the matching
 * pending Single, because save ignores calls while either one is set.
 */
package app.bottomsheet.presenter

import app.notification2.localisedName
import app.notification2.nameForLanguage
import com.galraro.data.playlist.model.Playlist

class PlaylistSettingsCallback(
    private val presenter: PlaylistSettingsPresenter,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any): Unit = when (kind) {
        0 -> {
            differentiate(p1 as Playlist)
        }

        1 -> {
            onPlaylistError(p1 as Throwable)
        }

        2 -> {
            onSaveSuccess(p1 as Playlist)
        }

        else -> {
            onSaveError(p1 as Throwable)
        }
    }

    /**
     * Passes the playlist to the router, together with the track ids when they are set
     */
    private fun differentiate(playlist: Playlist) {
        val settings = presenter
        settings.playlistSubscription = null

        // trackIds is null when the opening bundle had no track_ids array; the playlist then goes
        // to onSelected, and otherwise it goes to navigator together with the ids.
        val ids = settings.trackIds
        if (ids == null) {
            val router = settings.router
            router.onSelected?.invoke(playlist)
            val analytics = router.analytics
            // Both branches log the creation with the localised name, or with an empty name when
            // there is none, and then dismiss the sheet.
            val localised = localisedName(router.context, playlist.name)
            val name = if (localised != null) localised else ""
            analytics.logPlaylistCreate(playlist.id, name)
            router.dismiss()
        } else {
            val router = settings.router
            router.navigator?.invoke(playlist, ids)
            val analytics = router.analytics
            val localised = localisedName(router.context, playlist.name)
            val name = if (localised != null) localised else ""
            analytics.logPlaylistCreate(playlist.id, name)
            router.dismiss()
        }
    }

    private fun onPlaylistError(it: Throwable) {
        val settings = presenter
        settings.playlistSubscription = null
        val view = settings.view
        // Only the pending field is cleared and the sheet is not dismissed, so save can be called
        // again.
        view.showSaveResult()
    }

    private fun onSaveSuccess(playlist: Playlist) {
        val settings = presenter
        settings.saveSubscription = null
        val router = settings.router
        val id = playlist.id
        val englishName = nameForLanguage("en", playlist.name)
        // onConfirm is called only when the name has an English entry; the sheet is dismissed
        // either way.
        if (englishName != null) {
            router.onConfirm?.invoke(id, englishName)
        }
        router.dismiss()
    }

    private fun onSaveError(it: Throwable) {
        val settings = presenter
        settings.saveSubscription = null
        val view = settings.view
        view.showSaveResult()
    }
}
