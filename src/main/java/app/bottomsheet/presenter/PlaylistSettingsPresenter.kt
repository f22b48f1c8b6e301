package app.bottomsheet.presenter

import android.os.Bundle
import app.base.Presenter
import app.mapping.PlaylistRepositories
import app.notification2.applySchedulers
import app.notification2.subscribeWithCallbacks
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.request.PlaylistInfo
import com.galraro.data.util.LocalisedString
import app.productpicker.PlaylistEditSheet
import com.galraro.data.playlist.model.Playlist
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class PlaylistSettingsPresenter(playlistSettingsFacade: PlaylistRepositories) : Presenter {
    val facade: PlaylistRepositories = playlistSettingsFacade
    lateinit var view: PlaylistEditSheet
    lateinit var router: PlaylistEditSheet
    /**
     * These hold the pending Single sources. The disposables are kept in firstSubscription and
     * secondSubscription.
     */
    var playlistSubscription: Single<Playlist>? = null
    var saveSubscription: Single<Playlist>? = null
    var firstSubscription: Disposable? = null
    var secondSubscription: Disposable? = null
    var trackIds: List<Int>? = null
    var playlistId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // Without saved state, trackIds stays null and playlistId stays 0.
        val b = savedInstanceState ?: return
        // A missing array leaves trackIds null, which the callback treats as select mode.
        trackIds = b.getIntArray("track_ids")?.toList()
        playlistId = b.getInt("playlist_id")
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    /**
     * Creates an audio or video playlist named [title], or renames the one being edited
     * (playlistId); one request at a time. The results go to PlaylistSettingsCallback: kinds 0/1
     * for a new playlist, 2/3 for a rename.
     */
    fun save(title: String, audio: Boolean) {
        if (playlistSubscription != null || saveSubscription != null) return
        val api = (facade.playlistRepository as PlaylistRepositoryImpl).servicesApi
        val name = listOf(LocalisedString(value = title))
        if (playlistId == 0) {
            // A new playlist counts in the library's playlists (PlaylistAddCountUpdater's broadcast).
            val request = api.createPlaylist(PlaylistInfo(name = name, isVideo = !audio))
                .doOnSuccess(com.galraro.data.playlist.PlaylistAddCountUpdater(facade.playlistRepository, 1)).applySchedulers()
            playlistSubscription = request
            firstSubscription = request.subscribeWithCallbacks(PlaylistSettingsCallback(this, 0), PlaylistSettingsCallback(this, 1))
        } else {
            val request = api.updatePlaylist(playlistId, PlaylistInfo(name = name)).applySchedulers()
            saveSubscription = request
            secondSubscription = request.subscribeWithCallbacks(PlaylistSettingsCallback(this, 2), PlaylistSettingsCallback(this, 3))
        }
    }

    /** A new playlist named [title], a video playlist when [isVideo] (the sheet's create). */
    fun createPlaylist(title: String, isVideo: Boolean) = save(title, !isVideo)

    /** The edited playlist renamed to [title] (the sheet's save). */
    fun savePlaylist(title: String) = save(title, true)

    override fun dispose() {
        firstSubscription?.dispose()
        secondSubscription?.dispose()
    }
}
