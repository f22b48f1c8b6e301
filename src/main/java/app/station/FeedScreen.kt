package app.station

import adex.config.AppConfig
import analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.audiobook.ui.MusicServiceStartAction
import app.binding.StationOverviewBinding
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import app.productlist.adapter.ProductListAdapter
import app.productlist.adapter.ShelfAdapter
import app.di2.AppComponent
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.notification2.bindService
import app.notification2.hide
import app.notification2.show
import app.notification2.showAlert
import app.premium.PremiumDialog
import app.station.shelf.ShelfResultHandler
import app.station.shelf.StationOverviewPresenter
import app.sync.ExpandedPlayerContract
import com.galraro.application.TunedApplication
import com.galraro.data.podcast.model.Episode
import com.galraro.data.realm.model.roProduct
import com.galraro.data.station.model.Station
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import app.service.ServiceConnectionListener
import com.galraro.service.sync.model.SyncStatus
import extensions.stationId

/**
 * A station's overview page in StationActivity's pager (the StationOverviewView of its presenter):
 * the play control, the description and banner, the sync row, and the featuring and similar
 * shelves. StationOverviewPresenter loads it from the "station" argument; the page listens to the
 * sync service as the expanded player does.
 */
class FeedScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LifecycleFrameLayout(context, attrs), ExpandedPlayerContract {

    val binding: StationOverviewBinding = StationOverviewBinding.inflate(LayoutInflater.from(context), this, true)

    /** The shelves' part of the page, as the fading-edge setup reads it. */
    val contentBinding: StationOverviewBinding get() = binding

    lateinit var presenter: StationOverviewPresenter
    lateinit var imageManager: ImageManager
    lateinit var analytics: AnalyticsTracker
    lateinit var config: AppConfig
    lateinit var mediaSession: MediaSessionCompat

    var stationId = -1
    var playState: Int? = null
    var lastPlaybackState: Int? = null
    /** Set by a tap on play, so that only the user's own start is logged as a station play. */
    var shouldLogPlay = false
    var syncService: SyncServiceImpl? = null
    /** The connection that binds the sync service for a station sync; it sets syncService once connected. */
    var serviceConnection: ServiceConnectionListener? = null

    init {
        val appServices = (context.applicationContext as TunedApplication).createSubcomponent()
        val appComponent = appServices.componentContext as AppComponent
        imageManager = appComponent.getDownloadManager()
        analytics = appComponent.getSession()
        config = appComponent.getCache()
        mediaSession = appComponent.getMediaSession()
        presenter = appServices.stationOverviewPresenterProvider.get() as StationOverviewPresenter
        presenter.view = this
        lifecycleComponents.add(RewardViewWrapper(presenter))
        // The shelves: featuring artists (0) and similar stations (1), each set up by its
        // ShelfConfigurer and started beside its vertical title once the page is measured.
        with(binding) {
            featuringList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            featuringList.adapter = ShelfAdapter(imageManager, config) { ShelfConfigurer(this@FeedScreen, context, 0)(it as ProductListAdapter) }
            similarList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            similarList.adapter = ShelfAdapter(imageManager, config) { ShelfConfigurer(this@FeedScreen, context, 1)(it as ProductListAdapter) }
            featuringHeader.doOnPreDraw { FadingEdgeSetup(this@FeedScreen, context, 0)() }
            similarHeader.doOnPreDraw { FadingEdgeSetup(this@FeedScreen, context, 1)() }
        }
    }

    /** Follows the media session while the page shows, so the play control keeps up with what plays. */
    private val playbackCallback = PlaybackCallback(this)

    override fun dispatchResume() {
        super.dispatchResume()
        // The presenter compares what plays with its station, so the page follows only once it has one.
        if (presenter.station != null) mediaSession.controller?.registerCallback(playbackCallback)
    }

    override fun dispatchPause() {
        mediaSession.controller?.unregisterCallback(playbackCallback)
        super.dispatchPause()
    }

    override fun dispatchArguments(arguments: Bundle?) {
        super.dispatchArguments(arguments)
        presenter.restoreState(arguments)
    }

    /** Both shelves load: their loaders show, their lists and errors wait. */
    fun showLoading() {
        with(binding) {
            featuringProgressBar.show()
            featuringList.hide()
            featuringError.hide()
            similarProgressBar.show()
            similarList.hide()
            similarError.hide()
        }
    }

    /** The station is starting: the play control turns into its progress. */
    fun showPlaying() {
        binding.ivPlayIcon.hide()
        binding.progressBarStation.show()
    }

    fun hideProgress() {
        binding.progressBarStation.hide()
    }

    /** Starting the music service's work is done by the connection; this only dims the control first. */
    fun garageTransform() = showPlaying()

    fun startPlayback(station: Station, trackHash: String?) {
        shouldLogPlay = true
        context.bindService(MusicPlayerServiceImpl::class, StationServiceConnection(this, station, trackHash ?: "", 1))
    }

    /** The play control follows what the media session plays now. */
    fun updateStationState() {
        val controller = mediaSession.controller ?: return
        playState = controller.playbackState?.state
        presenter.updatePlayState(controller.metadata?.stationId(), playState)
    }

    /** The featuring artists of the station load (the same result as the featuring shelf's). */
    fun showStationDetails(artists: Any) = ShelfResultHandler(5, presenter).invoke(artists)

    /** The similar stations, their tier locks marked, load into the similar shelf. */
    fun setTierLocked(stations: Any) = ShelfResultHandler(3, presenter).invoke(stations)

    fun showSyncState(stored: Any?) {
        val product = stored as? roProduct
        if (product != null && product.lastSyncDate >= 0) showSynced() else showItem(stationId)
    }

    /** The station [productId] is not downloaded: the row offers the download. */
    fun showItem(productId: Int) {
        binding.syncStatus.syncDownload.show()
        binding.syncStatus.syncCompleted.hide()
    }

    fun showSynced() {
        binding.syncStatus.syncDownload.hide()
        binding.syncStatus.syncCompleted.show()
    }

    /** A download that failed can be tried again from the sync row. */
    fun showRetry() = showItem(stationId)

    fun showUpgradePrompt() {
        PremiumDialog(context, false).show()
    }

    /** Plays [tracks] of [station] through the music service. */
    fun showTracks(station: Station, tracks: List<*>) {
        MusicServiceStartAction(context, this, station, tracks).invoke()
    }

    fun updateStationItems(station: Station, episodes: List<Episode>) = showTracks(station, episodes)

    /** Starts [station] from the track [trackHash] once the user has confirmed it. */
    fun updateStationText(station: Station, trackHash: String) = startPlayback(station, trackHash)

    /** The station's whole description. */
    fun info(description: String?) {
        context.showAlert { it.setMessage(description) }
    }

    fun openExternalUrl(url: String) = ViewUtils.openLink(context, url)

    override fun onSyncStarted(syncStatus: SyncStatus) {
        binding.syncStatus.syncDownload.hide()
    }

    override fun onSyncFinished(syncStatus: SyncStatus) = showSynced()

    override fun onSyncProductDone(syncStatus: SyncStatus) = showSynced()

    override fun onSyncProductError(syncStatus: SyncStatus) = showItem(stationId)

    override fun onSyncCancelled(syncStatus: SyncStatus) = showItem(stationId)

    override fun onSyncStopped(syncStatus: SyncStatus) = showItem(stationId)
}
