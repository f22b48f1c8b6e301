/*
 * Shows one album as the view and router that AlbumPresenter drives: header art and title, its
 * track list, a shelf of the artist's other albums and a five-state offline download row. onCreate
 * builds the presenter from the application's global component, attaches it and wires each click
 * to a presenter call; the presenter then answers through the show and bind methods below. Each
 * resume registers a media-session callback that highlights the playing track, binds
 * SyncServiceImpl so sync events arrive here, and reloads the album; onPause releases the binding
 * and the callback. albumId, set in bindAlbum, is what sync events and the other-albums shelf
 * compare against, and albumInCollection decides whether finish returns a result.
 */
package com.galraro.presentation.album.view

import app.ads.RewardViewWrapper
import app.album.callback.AlbumPresenter
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adex.config.AppConfig
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.notification2.onClick
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.album.model.Album
import com.galraro.data.realm.model.ProductType
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import connection.BoundServiceConnection
import databinding.ActivityAlbumBinding
import decorations.SpacingItemDecoration
import app.resources.ResourceUtils.dimensionPixelSize
import util.applyInsets
import extensions.setVisibleAndClick
import extensions.bindToService
import extensions.bindToServiceWithFlags
import app.notification2.hide
import extensions.setupEdgeScrolling
import extensions.isPodcastEpisode as isLocalContent
import extensions.loadBackground
import app.notification2.setVisible
import app.notification2.show
import util.tint
import app.notification2.toast
import extensions.trackId
import app.loader.ImageManager
import app.dispatch4.Logger
import servicebinding.shouldBindImportant
import app.base.BaseActivity.Companion.isLandingActivityInStack
import com.galraro.data.track.model.Track
import app.productlist.adapter.ShelfAdapter
import bottomsheet.CollectionStatus as CollectionState
import auth.AuthenticationPreferences as Preferences
import app.service.ServiceConnectionListener
import retrofit2.HttpException
import app.sync.ExpandedPlayerContract
import app.tracklist.TrackAdapter
import app.productpicker.BottomSheetProductPicker
import analytics.AnalyticsTracker

/**
 * Sync events reach it through ExpandedPlayerContract once the bound SyncServiceImpl adds it as a
 * listener; onPause removes it again.
 */
class AlbumActivity : LifecycleActivity(), ExpandedPlayerContract {
    /**
     * Network recovery and a generic retry both ask the presenter to load the album again, as
     * every onResume also does.
     */
    fun onNetworkAvailable() = presenter.loadAlbum()
    fun onRetry() = presenter.loadAlbum()

    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate; every view
     * reference below goes through it.
     */
    val binding by lazy { ActivityAlbumBinding.inflate(layoutInflater) }
    lateinit var presenter: AlbumPresenter
    lateinit var imageManager: ImageManager
    lateinit var preferences: Preferences
    lateinit var mediaSession: MediaSessionCompat
    lateinit var config: AppConfig

    /**
     * Non-null only from the sync service connecting after onResume until onPause, so calls
     * through it are skipped while paused.
     */
    var syncService: SyncServiceImpl? = null
    var serviceConnection: ServiceConnectionListener? = null

    var accentColor = 0
    var hasInitialized = false
    var hasPendingUpdate = false
    /**
     * Set by showAlbumLoaded and read when the options menu is created, so an album that loads
     * before the menu exists still gets its menu items shown.
     */
    var albumLoaded = false
    /**
     * Stays -1 until bindAlbum runs, so sync events compare their product ids against -1 until
     * then.
     */
    var albumId = -1

    /**
     * Kept so onPause can unregister the exact instance that onResume registered.
     */
    var playbackCallback: MediaControllerCompat.Callback? = null
    var collectionStatusListener: ((CollectionState) -> Unit)? = null

    var favoriteMenuItem: MenuItem? = null

    var navigateMenuItem: MenuItem? = null

    /**
     * Null until setInCollection runs; finish sets a result only when it is exactly false, so null
     * returns nothing.
     */
    var albumInCollection: Boolean? = null

    /** The album's actions sheet while it is shown (the header's more button opens it). */
    var productPickerDialog: BottomSheetProductPicker? = null

    lateinit var analytics: AnalyticsTracker

    /** Plays started here count as search result plays when the search screen opened the album. */
    val isLogEnabled: Boolean get() = isSearchOnTop()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val globalComponent = (applicationContext as TunedApplication).getGlobalComponent()
        val albumFacade = globalComponent.albumFacadeProvider.get()
        val baseComponent = globalComponent.baseComponent
        presenter = AlbumPresenter(albumFacade, baseComponent.analytics(), baseComponent.config())
        imageManager = baseComponent.imageManager()
        preferences = baseComponent.preferences()
        mediaSession = baseComponent.mediaSession()
        config = baseComponent.config()
        analytics = baseComponent.analytics()

        // Finishing is only requested here, so the rest of onCreate still runs and the views are
        // still set up.
        if (config.forceUpdate) {
            toast(R.string.library_check_update_pulled_title)
            finishAfterTransition()
        }

        val recyclerHelper = PlayerLifecycle(this, true)
        recyclerHelper.applyWindowInsets(binding.root, binding.toolbar, binding.collapsingToolbar)

        binding.scrollView.applyInsets { _, _ -> }
        // Attached before any click is wired, since each listener below calls into the presenter.
        presenter.attach(view = this, router = this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.navigationIcon?.tint(-1)
        accentColor = ContextCompat.getColor(this, R.color.black_80a)
        (binding.trackList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.trackList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Lyrics and chord-chart flags default to true when the user settings are missing.
        binding.trackList.adapter = TrackAdapter(this, config, lyricsEnabled = presenter.facade.userRepository.getSettings()?.allowLyrics ?: true, chordsEnabled = presenter.facade.userRepository.getSettings()?.allowChordCharts ?: true,
            onTrackClicked = { presenter.onTrackClicked(it) },
            onTrackDownloadClicked = { presenter.onTrackDownloadClicked(it) },
            onTrackMoreClicked = { presenter.onTrackMoreClicked(it) }
        )
        binding.trackList.isNestedScrollingEnabled = false
        binding.moreContainer.setupEdgeScrolling(this)
        binding.recyclerViewMore.run {
            layoutManager = LinearLayoutManager(this@AlbumActivity, RecyclerView.HORIZONTAL, false)
            // The shelf's callback receives its inner list adapter and routes item taps to
            // presenter.onRecommendationClicked; the cast expects a ProductListAdapter.
            adapter = ShelfAdapter(imageManager, config) { (it as app.productlist.adapter.ProductListAdapter).onItemClick = { item: Any? -> presenter.onRecommendationClicked(item) } }
            addItemDecoration(SpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.item_spacing)))
            isNestedScrollingEnabled = false
        }
        // Last offset seen, captured by the listener below so repeated offsets are ignored.
        var previousChangeOffset = 0
        binding.albumAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (previousChangeOffset == verticalOffset) return@OnOffsetChangedListener
            previousChangeOffset = verticalOffset

            // The title turns white only when the bar is fully collapsed: with totalScrollRange
            // 300, offset -300 gives white, while -150 gives 0, a transparent color.
            binding.toolbar.setTitleTextColor(if (verticalOffset == -appBarLayout.totalScrollRange) Color.WHITE else 0)
        })
        binding.buttonErrorTracksRetry.onClick { presenter.loadAlbum() }
        binding.buttonErrorMoreRetry.onClick { presenter.loadMore() }
        binding.offlineStatusDownload.root.onClick { presenter.onDownloadClicked() }
        binding.buttonMore.onClick { presenter.onMoreClicked() }
        binding.layoutViewMore.onClick { presenter.onViewMoreClicked() }
        binding.ivShare.onClick { presenter.onShareClicked() }
        // The star and the menu's in-collection item both call observeOfflineStatus.
        binding.ivStar.onClick { presenter.observeOfflineStatus() }
        binding.albumArt.onClick { presenter.onAlbumArtClicked() }
        // recyclerHelper and the reward wrapper are registered with the base activity's
        // lifecycleComponents.
        lifecycleComponents.add(recyclerHelper)
        lifecycleComponents.add(RewardViewWrapper(presenter))
        // With pre-order allowed the see-all text is shown and clickable and the arrow hidden;
        // otherwise only the arrow shows.
        binding.tvSeeAll.setVisibleAndClick(config.allowPreOrder, onClick = { presenter.onSeeAllClicked() })
        binding.ivSeeAllArrow.setVisible(!config.allowPreOrder)
        // The download row starts in its download state; sync events move it on from there.
        showSyncDownload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_browse_music_search, menu)
        favoriteMenuItem = menu.findItem(R.id.menu_in_collection)
        navigateMenuItem = menu.findItem(R.id.menu_navigate)
        // The menu may be created before or after the album loads, so visibility is set here from
        // albumLoaded as well as in showAlbumLoading and showAlbumLoaded.
        favoriteMenuItem?.isVisible = albumLoaded
        // The navigate item appears only for a loaded album with the landing activity in the back
        // stack.
        navigateMenuItem?.isVisible = albumLoaded && isLandingActivityInStack()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finishAfterTransition()
            R.id.menu_navigate -> presenter.navigateToHome()
            R.id.menu_in_collection -> presenter.observeOfflineStatus()
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // No callback is registered when the session has no controller, and playbackCallback then
        // stays null as onPause left it.
        mediaSession.controller?.let { controller ->
            val callback = object : MediaControllerCompat.Callback() {
                override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
                    highlightTrack(metadata?.trackId())
                }
            }
            playbackCallback = callback
            controller.registerCallback(callback)
        }

        // A fresh connection each resume: on connect it keeps the service and registers this
        // activity for sync events.
        serviceConnection = BoundServiceConnection { service: SyncServiceImpl ->
            syncService = service
            service.addListener(this)
        }
        // The flagged bind is used when shouldBindImportant holds for the root view; both paths
        // use the same connection that onPause unbinds.
        if (binding.root.shouldBindImportant()) {
            bindToServiceWithFlags(SyncServiceImpl::class, serviceConnection!!, 65)
        } else {
            bindToService(SyncServiceImpl::class, serviceConnection!!)
        }

        // Reloaded on every resume, so returning to the screen refreshes the album.
        presenter.loadAlbum()

        val metadata = mediaSession.controller?.metadata
        // No track highlight is applied while a podcast episode is playing, as the session callback
        // rules for this screen; null metadata still passes a null id to highlightTrack.
        if (metadata != null && metadata.isLocalContent()) {
            return
        }

        // Highlights the current track at once instead of waiting for the next metadata change.
        highlightTrack(mediaSession.controller?.metadata?.trackId())
    }

    override fun onPause() {
        Logger.debug("><><><> remove AlbumActivity listener")
        // The listener is removed while syncService is still set, before unbinding; both fields
        // are then cleared so nothing here reaches the released service.
        syncService?.removeListener(this)
        serviceConnection?.let { unbindService(it) }

        syncService = null
        serviceConnection = null

        // Unregisters the instance from onResume; if no controller exists now, the callback is
        // just dropped.
        playbackCallback?.let { mediaSession.controller?.unregisterCallback(it) }
        playbackCallback = null

        super.onPause()
    }

    override fun finish() {
        // Only an album known to be out of the collection produces RESULT_OK, with its id under
        // updated_product_id.
        if (albumInCollection == false) {
            val resultIntent = Intent()
            val startIntent = intent
            // API 33 added the typed getParcelableExtra overload; older releases use the untyped
            // one and cast to Album.
            val album = (if (Build.VERSION.SDK_INT >= 33) {
                startIntent.getParcelableExtra("album_key", Album::class.java)
            } else {
                startIntent.getParcelableExtra<Parcelable>("album_key")
            }) as Album?
            resultIntent.putExtra("updated_product_id", album?.id ?: intent.getIntExtra("album_id", -1))
            setResult(RESULT_OK, resultIntent)
        }
        // Animations and the adapter are dropped before finishing; later highlight and progress
        // updates then find a null adapter and do nothing.
        binding.trackList.clearAnimation()
        binding.trackList.itemAnimator?.endAnimations()
        binding.trackList.itemAnimator = null
        binding.trackList.adapter = null

        super.finish()
    }

    /**
     * Hides header actions, menu items and the whole other-albums section while loading; the
     * artist line gets an empty click so taps do nothing until bindAlbum wires it.
     */
    fun showAlbumLoading(album: Album) {
        binding.ivShare.hide(null)
        binding.ivStar.hide(null)
        favoriteMenuItem?.isVisible = false
        navigateMenuItem?.isVisible = false
        binding.textViewLabelRelease.hide(null)
        binding.layoutViewMore.hide(null)
        binding.progressBarMore.hide(null)
        binding.verticalMoreTitleContainer.hide(null)
        binding.recyclerViewMore.hide(null)
        binding.layoutMoreError.hide(null)
        binding.textViewArtists.onClick { }
    }

    fun showAlbumLoaded(album: Album) {
        // Share and star stay hidden here; showAlbumHeaderLoaded is what shows them.
        binding.ivShare.setVisible(false)
        binding.ivStar.setVisible(false)

        albumLoaded = true
        favoriteMenuItem?.isVisible = true
        navigateMenuItem?.isVisible = isLandingActivityInStack()
    }

    fun bindAlbum(album: Album) {
        // Stored first, because sync events and showNewReleases compare product ids against it.
        albumId = album.id

        supportActionBar?.title = album.getDisplayName(this)
        binding.toolbarTitle.text = album.getDisplayName(this)
        // Stays transparent until the app bar is fully collapsed, when the offset listener turns
        // it white.
        binding.toolbar.setTitleTextColor(Color.TRANSPARENT)

        val artists = album.primaryRelease.artists
        // Artist taps are wired only when the release lists artists; otherwise the empty click
        // from showAlbumLoading stays.
        if (artists.isNotEmpty()) {
            binding.verticalMoreTitleContainer.setVisibleAndClick(false) { presenter.onViewMoreClicked() }
            binding.textViewArtists.onClick { presenter.onArtistClicked() }
        }

        val artist = album.primaryRelease.getArtistString(this, config)
        binding.textViewArtists.text = getString(2131951706, artist)
        // The release label shows only when configured and the release has an original date; a tap
        // runs the same view-more action.
        binding.textViewLabelRelease.setVisibleAndClick(
            config.showReleaseDate && album.primaryRelease.originalReleaseDate != null,
            onClick = { presenter.onViewMoreClicked() }
        )

        imageManager.with(this)
        binding.albumAppBar.loadBackground(imageManager, album.primaryRelease.image) { }

        val imageSize = dimensionPixelSize(2131165402, this)
        // with(this) is called again before the art request, since each chain of calls on
        // imageManager here starts with it.
        imageManager.with(this)
        imageManager.load(album.primaryRelease.image)
        imageManager.resize(imageSize)
        // Once the art is in place, the postponed enter transition is started.
        imageManager.into(binding.albumArt, callback = { supportStartPostponedEnterTransition() })

        binding.ivNftBadge.setVisible(album.primaryRelease.isBlockchain)
    }

    /**
     * Binds the music service and, once connected, hands it only the Track elements of the list; a
     * list with no Track items reaches the service empty.
     */
    fun playAlbum(album: Album, tracks: ArrayList<*>, startPosition: Int?, shuffle: Boolean, autoPlay: Boolean, openPlayer: Boolean) {
        val connection = BoundServiceConnection { service: MusicPlayerServiceImpl ->
            service.loadTracks(tracks.filterIsInstance<Track>(), album, startPosition, shuffle, autoPlay = autoPlay)
        }
        bindToService(MusicPlayerServiceImpl::class, connection)
    }

    override fun onSyncProgress(currentTrackPositionInMs: Long, totalTracksDurationInMs: Long, syncStatus: SyncStatus) {
        // The row switches to progress only while the sync service holds this album; the per-track
        // progress below is updated either way.
        if (syncService?.containsProduct(albumId, ProductType.ALBUM.value) == true) {
            showSyncProgress()
        }
        val adapter = binding.trackList.adapter as TrackAdapter?
        val position = adapter?.indexOfTrack(syncStatus.currTrackProductId) ?: -1
        if (position != -1 && adapter != null) {
            adapter.updateProgress(position, currentTrackPositionInMs, totalTracksDurationInMs)
        }
    }

    override fun onSyncSkipped(syncStatus: SyncStatus) {
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    override fun onSyncCompleted(syncStatus: SyncStatus) {
        // Only a completed status for this album moves the row to completed.
        if (syncStatus.currProductId == albumId) {
            showSyncCompleted()
        }
    }

    override fun onSyncPending(syncStatus: SyncStatus) {
        // Pending is set inline here rather than through a helper, showing one of the five views
        // and hiding the rest.
        if (syncStatus.currProductId == albumId) {
            binding.offlineStatusDownload.syncDownload.hide(null)
            binding.offlineStatusDownload.syncProgress.hide(null)
            binding.offlineStatusDownload.syncCompleted.hide(null)
            binding.offlineStatusDownload.syncPending.show(null)
            binding.offlineStatusDownload.syncReDownload.hide(null)
        }
    }

    override fun onSyncFailed(syncStatus: SyncStatus) {
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncStarted(syncStatus: SyncStatus) {
        if (syncStatus.currProductId == albumId) {
            showSyncProgress()
        }
    }

    override fun onSyncRemoved(syncStatus: SyncStatus) {
    }

    /**
     * A null id is passed on as -1.
     */
    fun highlightTrack(trackId: Int?) {
        // The adapter is read before deciding, so a posted update uses the adapter present at call
        // time.
        val adapter = binding.trackList.adapter as TrackAdapter?
        if (binding.trackList.isComputingLayout) {
            // The list is mid-layout, so the update is posted to run afterwards.
            Handler(Looper.getMainLooper()).post { adapter?.setPlayingTrack(trackId ?: -1) }
            return
        }
        adapter?.setPlayingTrack(trackId ?: -1)
    }

    /**
     * Each of the three sync helpers shows exactly one of the five sync views and hides the other
     * four; pending and redownload have no helper here.
     */
    fun showSyncProgress() {
        binding.offlineStatusDownload.run {
            syncDownload.hide(null)
            syncProgress.show(null)
            syncCompleted.hide(null)
            syncPending.hide(null)
            syncReDownload.hide(null)
        }
    }

    fun showSyncDownload() {
        binding.offlineStatusDownload.run {
            syncDownload.show(null)
            syncProgress.hide(null)
            syncCompleted.hide(null)
            syncPending.hide(null)
            syncReDownload.hide(null)
        }
    }

    fun showSyncCompleted() {
        binding.offlineStatusDownload.run {
            syncDownload.hide(null)
            syncProgress.hide(null)
            syncCompleted.show(null)
            syncPending.hide(null)
            syncReDownload.hide(null)
        }
    }

    /**
     * With labels on, the icon is hidden and the button text reads pause or play by config;
     * otherwise the icon is shown, through show() when it is a FloatingActionButton.
     */
    fun showPlayControls() {
        binding.progressBarAlbum.hide(null)
        if (config.showLabels) {
            binding.ivPlayIcon.hide(null)
            binding.buttonPlayAlbum.setText(if (config.showPauseLabel) R.string.library_pause else R.string.library_play)
            return
        }
        val playIcon: View = binding.ivPlayIcon
        if (playIcon is FloatingActionButton) {
            playIcon.show()
        } else {
            playIcon.visibility = View.VISIBLE
        }
        binding.ivPlayIcon.setImageResource(2131231176)
    }

    /**
     * Records the state that finish reads, tells any collection-status listener, and swaps the
     * star and menu icons between two drawables each.
     */
    fun setInCollection(isInCollection: Boolean) {
        val inCollection: Boolean? = isInCollection
        albumInCollection = inCollection
        collectionStatusListener?.invoke(when (inCollection) {
            true -> CollectionState.IN_COLLECTION
            false -> CollectionState.NOT_IN_COLLECTION
            else -> CollectionState.PENDING_UPDATE
        })
        binding.ivStar.setImageResource(if (isInCollection) 2131231226 else 2131231223)
        favoriteMenuItem?.setIcon(if (isInCollection) 2131231227 else 2131231224)
    }

    fun hideMoreContainer() {
        binding.layoutViewMore.hide(null)
        binding.moreContainer.hide(null)
    }

    // What the presenter reports, under the names it reports it by.
    fun showDownloaded() = showSyncCompleted()

    /**
     * Any download error puts the row back to its download state; the error itself is not shown.
     */
    fun showDownloadError(error: Throwable) = showSyncDownload()

    /** The album is stored for download: the bound sync service fetches its tracks, as AlbumCallback kind 2 starts it. */
    fun showDownloadSuccess(tracks: List<Track>) {
        app.notification2.ViewUtils.showToast(R.string.product_sync, this, 0)
        // Needs the presenter's album to be loaded; with no bound sync service, as while paused,
        // the toast still shows but no sync starts.
        syncService?.startProductSync(presenter.album!!.id, ProductType.ALBUM)
    }

    /** The album's track download failed: the sync row offers the download again. */
    fun showTrackDownloadError(error: Throwable, tracks: List<Track>) = showDownloadError(error)

    /**
     * Shows the section with its spinner and hides any earlier error before results arrive.
     */
    fun showNewReleasesLoading() {
        binding.moreContainer.show(null)
        binding.progressBarMore.show(null)
        binding.layoutMoreError.hide(null)
    }

    /** The artist's other albums; the section goes when this album is the only one. */
    fun showNewReleases(albums: List<Album>) {
        // For example, albums with ids 5 and 7 while albumId is 5 leave only 7; a list holding
        // just 5 hides the section.
        val others = albums.filter { it.id != albumId }
        if (others.isEmpty()) return hideMoreContainer()
        binding.layoutViewMore.show(null)
        binding.moreContainer.show(null)
        binding.verticalMoreTitleContainer.show(null)
        binding.recyclerViewMore.show(null)
        binding.progressBarMore.hide(null)
        binding.layoutMoreError.hide(null)
        (binding.recyclerViewMore.adapter as ShelfAdapter).setProducts(others)
    }

    /** A 404 means the artist has no other albums; any other error offers a retry. */
    fun showNewReleasesError(error: Throwable) {
        if (error is HttpException && error.code() == 404) return hideMoreContainer()
        // The retry in the error row calls presenter.loadMore, wired in onCreate.
        binding.progressBarMore.hide(null)
        binding.layoutMoreError.show(null)
    }

    /**
     * Shows the album spinner and hides the tracks retry button.
     */
    fun showTracksLoading(album: Album) {
        binding.progressBarAlbum.show(null)
        binding.buttonErrorTracksRetry.hide(null)
    }

    /**
     * The play button is wired only once tracks have loaded; the presenter is then asked to update
     * the track list.
     */
    fun showTracksLoaded() {
        showPlayControls()
        binding.buttonErrorTracksRetry.hide(null)
        binding.buttonPlayAlbum.onClick { presenter.playAll() }
        presenter.updateTrackList()
    }

    /**
     * Play controls still show, but the play button is dimmed to half opacity and the tracks retry
     * button appears.
     */
    fun showTracksLoadError(error: Throwable) {
        showPlayControls()
        binding.buttonPlayAlbum.alpha = 0.5f
        binding.buttonErrorTracksRetry.show(null)
    }

    /** The tracks carry their offline and cache state already (the presenter marks them). */
    fun playTracks(album: Album, tracks: List<Track>, startPosition: Int? = null, shuffle: Boolean = false,
                   openPlayer: Boolean = true, isOffline: Boolean = album.isOffline, isCacheEnabled: Boolean = false,
                   autoPlay: Boolean = true, repeatAll: Boolean = false) {
        // Each call binds the music service anew and loads the tracks once it connects, passing
        // repeatAll and autoPlay through as given.
        bindToService(MusicPlayerServiceImpl::class, BoundServiceConnection { service: MusicPlayerServiceImpl ->
            service.loadTracks(tracks, album, startPosition, shuffle, repeatAll, autoPlay = autoPlay)
        })
    }

    /**
     * The presenter's offline sync status is applied as the collection state.
     */
    fun offlineSyncStatus(inCollection: Boolean) = setInCollection(inCollection)

    /** The album could not be had: the retry button asks for it again. */
    fun showAlbumError(error: Throwable?) {
        // Stops the album spinner; the same retry button serves album and track failures and calls
        // loadAlbum.
        binding.progressBarAlbum.hide(null)
        binding.buttonErrorTracksRetry.show(null)
    }

    /**
     * A loaded song makes the presenter load that song's album.
     */
    fun showSongLoaded(track: Track) = presenter.loadSongAlbum(track)

    /**
     * A song that fails to load is shown as an album error with no throwable.
     */
    fun showSongError() = showAlbumError(null)

    fun showAlbumHeaderLoaded() {
        binding.ivShare.show(null)
        binding.ivStar.show(null)
    }

    /**
     * Only the star is hidden; share keeps whatever state it had.
     */
    fun showAlbumHeaderError(error: Throwable) = binding.ivStar.hide(null)
}
