package app.bottomsheet.presenter

import android.os.Bundle
import app.base.Presenter
import app.mapping.PlaylistRepositories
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

    override fun dispose() {
        firstSubscription?.dispose()
        secondSubscription?.dispose()
    }
}
