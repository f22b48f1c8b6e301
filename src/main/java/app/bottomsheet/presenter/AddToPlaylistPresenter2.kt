/*
 * Drives a bottom sheet that adds tracks or albums to a playlist, removes them and plays track
 * samples. Each operation starts a reactive request through the loader, applies applySchedulers,
 * and hands the outcome to an AddToPlaylistCallback whose kind picks the view update. playlistId
 * starts at 0 and is set only by restoreState, so requests made before it target playlist 0.
 * Handles to running requests are kept so that dispose can cancel them.
 */
package app.bottomsheet.presenter

import io.reactivex.rxjava3.disposables.Disposable
import analytics.AnalyticsTracker
import android.os.Bundle
import android.widget.Toast
import com.galraro.R
import app.base.Presenter
import app.notification2.applySchedulers
import app.notification2.subscribeWith
import app.mapping.ReleaseAudioLoader
import app.productpicker.AddProductDialog
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.track.model.Track
import com.galraro.data.playlist.model.PlaylistTrack

class AddToPlaylistPresenter2 constructor(
    @JvmField val addProductFacade: ReleaseAudioLoader,
    @JvmField val analytics: AnalyticsTracker
) : Presenter {

    lateinit var view: AddProductDialog
    lateinit var router: AddProductDialog

    var loadSubscription: Disposable? = null
    var addSubscription: Disposable? = null
    /**
     * sampleSubscription, addSubscription and removeSubscription each hold one request, and
     * starting a new one disposes the old one.
     */
    var sampleSubscription: Disposable? = null
    var removeSubscription: Disposable? = null

    var playlistId: Int = 0

    /**
     * Additions can overlap, so every handle is kept until dispose; none is removed when it
     * finishes.
     */
    val addSubscriptions = ArrayList<Disposable>()

    val updateSubscriptions = ArrayList<Disposable>()

    var playlistType: AddProductType = AddProductType.SONG

    /**
     * Grows with each album batch loaded by a kind 9 callback and is not cleared here.
     */
    val addedTracks = ArrayList<Track>()

    val pendingTracks = ArrayList<Track>()

    /** The sheet's search-result lookup reads the track repository under this name. */
    val facade: ReleaseAudioLoader get() = addProductFacade

    override fun dispose() {
        addSubscriptions.forEach { it.dispose() }
        updateSubscriptions.forEach { it.dispose() }
        loadSubscription?.dispose()
        addSubscription?.dispose()
        sampleSubscription?.dispose()
        removeSubscription?.dispose()
    }

    /**
     * Ids are sent as strings; success runs kind 4, which updates the view and logs an event
     * carrying playlistId, and failure runs kind 5.
     */
    fun addTracksToPlaylist(trackIds: List<Int>) {
        addSubscriptions.add(
            addProductFacade.addTracksToPlaylist(playlistId, trackIds.map { it.toString() })
                .applySchedulers()
                .subscribeWith(
                    AddToPlaylistCallback(this, 4),
                    AddToPlaylistCallback(this, 5)
                )
        )
    }

    /**
     * The selection is refused when explicit content is off or the type is the non-explicit
     * insert, and every track is explicit. An empty list also passes the all check, so under those
     * settings it shows the toast too.
     */
    fun confirmTracks(tracks: List<Track>) {
        // A selection made only of explicit tracks is refused in this case
        if ((!addProductFacade.settingRepository.isExplicitContentEnabled || playlistType == AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT) &&
            tracks.all { it.isExplicit }
        ) {
            Toast.makeText(
                view.context,
                R.string.message_non_explicit_version_not_available,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        router.confirmSelection(tracks)
    }

    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            playlistId = bundle.getInt("playlist_id")
            // A missing key falls back to SONG; a stored name that is not an AddProductType
            // constant makes valueOf throw.
            playlistType = bundle.getString("playlist_type", "SONG")
                .let { AddProductType.valueOf(it) }
        }
    }

    override fun onPause() = Unit

    override fun onResume() = Unit

    fun loadSample(trackId: Int) {
        if (sampleSubscription != null) sampleSubscription!!.dispose()
        // Kind 1 passes the loaded Track's sample to the view, and kind 2 closes the sample on
        // error.
        sampleSubscription = addProductFacade.trackRepository.getTrack(trackId)
            .applySchedulers()
            .subscribeWith(
                AddToPlaylistCallback(this, 1),
                AddToPlaylistCallback(this, 2)
            )
    }

    fun updatePlaylistTracks(playlistTrackIds: List<Int>, trackIds: List<Int>) {
        updateSubscriptions.add(
            addProductFacade.updatePlaylistTracks(playlistId, playlistTrackIds.map { it.toString() }, trackIds.map { it.toString() })
                .applySchedulers()
                .subscribeWith(
                    AddToPlaylistCallback(this, 0),
                    AddToPlaylistCallback(this, 3)
                )
        )
    }

    /** The albums' tracks are loaded and added to the playlist (kind 9 adds them, kind 5 reports a failed load). */
    fun addAlbums(albumIds: List<Int>) {
        addSubscription?.dispose()
        // The album list is copied into a new ArrayList before loading.
        addSubscription = addProductFacade.loadReleaseAudio(ArrayList(albumIds))
            .applySchedulers()
            .subscribeWith(
                AddToPlaylistCallback(this, 9),
                AddToPlaylistCallback(this, 5)
            )
    }

    /** The albums' tracks are loaded and every playlist entry holding one of them is removed. */
    fun removeAlbums(albumIds: List<Int>, playlistTracks: List<PlaylistTrack>) {
        // Only this concrete repository exposes servicesApi; any other implementation makes the
        // cast throw.
        val repository = addProductFacade.playlistRepository as com.galraro.data.playlist.PlaylistRepositoryImpl
        removeSubscription?.dispose()
        removeSubscription = addProductFacade.loadReleaseAudio(ArrayList(albumIds))
            .flatMap { albumTracks ->
                val trackIds = (albumTracks as List<*>).map { (it as Track).id }.toSet()
                // Removal uses playlist entry ids, not track ids: if the albums yield tracks 5 and
                // 9, entries (id 20, track 5) and (id 21, track 7) remove entry 20 only.
                repository.servicesApi.removeTracks(playlistId, playlistTracks.filter { it.trackId in trackIds }.map { it.id })
            }
            .applySchedulers()
            .subscribeWith(
                AddToPlaylistCallback(this, 0),
                AddToPlaylistCallback(this, 6)
            )
    }
}
