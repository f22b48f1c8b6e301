/*
 * Builds an artist page as a frame layout. The init block inflates the binding, injects
 * dependencies and attaches itself to ArtistPresenter as both view and router. It then wires each
 * section's list, retry button and view-more toggle to presenter calls. dispatchResume registers a
 * media controller callback and binds the sync service, and dispatchPause undoes both and clears
 * the fields, so the two calls must alternate. Between them the presenter drives the public
 * methods: it shows or hides sections, updates the play and radio buttons, and starts playback by
 * binding the music service with a purpose-built connection. Sync progress reaches the popular
 * tracks rows through onSyncProgress.
 */
package app.callbacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import adex.config.AppConfig
import app.artist.ArtistPresenter
import click.setOnClick
import com.google.gson.Gson
import com.galraro.application.TunedApplication
import com.galraro.data.artist.model.Artist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import app.binding.ArtistBinding
import extensions.applyInsets
import app.notification2.bindService
import extensions.bindToServiceWithFlags
import app.notification2.collapse
import extensions.getTrackIdFromMetadata
import app.notification2.hideView
import extensions.isCurrentTrackMetadata
import extensions.isStationMetadata
import app.notification2.launchActivity
import extensions.launchActivityWithAction
import extensions.setVisibleAndClick
import extensions.setupEdgeScrolling
import app.notification2.showAlert
import app.notification2.showView
import app.loader.ImageManager
import javax.inject.Inject
import bottomsheet.ArtistStationStatus
import bottomsheet.BottomSheetOption
import bottomsheet.CollectionStatus
import bottomsheet.ProductPickerType as ProductType
import app.premium.PremiumDialog
import app.productlist.adapter.ProductListAdapter as ProductListBaseAdapter
import app.productlist.adapter.MediaItemAdapter3 as ProductListHorizontalAdapter
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import app.productpicker.BottomSheetProductPicker
import servicebinding.shouldBindImportant
import app.sync.ExpandedPlayerContract
import analytics.AnalyticsTracker
import app.tracklist.TrackAdapter
import app.dispatch4.Logger
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.ads.ViewLifecycle
import app.callbacks.MusicServiceConnection as ArtistTracksServiceConnection

/**
 * A view that displays an artist's detailed information including top tracks and similar artists
 */
class ArtistOverviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleFrameLayout(context, attrs), ExpandedPlayerContract {


    /**
     * Never assigned a service in this class; dispatchPause removes this view from its listeners
     * and then resets it to null.
     */
    var syncService: SyncServiceImpl? = null

    /**
     * Assigned once, first thing in init, because every later step reads views from it.
     */
    val binding: ArtistBinding

    @Inject
    lateinit var presenter: ArtistPresenter

    /**
     * A fresh connection is created on each resume and unbound and nulled on pause, so it is
     * non-null only between the two calls.
     */
    var syncServiceConnection: SwitchServiceConnection? = null

    /**
     * Read by configureArtistPicker; a null listener or a null result both give
     * CollectionStatus.NONE.
     */
    var getCollectionStatusListener: (() -> CollectionStatus?)? = null
    /**
     * When true, playVideo logs the played video as a search result play before launching the
     * player.
     */
    var directSearchChildren: Boolean = false
    /**
     * Three states: null until a station enable or disable call arrives, then true or false;
     * artistStationStatus maps null to PENDING_UPDATE.
     */
    var artistStationReady: Boolean? = null
    /**
     * Holds the exact instance registered on resume so pause can unregister that same object,
     * since mediaControllerCallback builds a new one on every read.
     */
    var controllerCallback: TrackCacheSessionCallback? = null
    /**
     * Returns whether the option was handled; configureArtistPicker consults it for every option
     * except START_STATION.
     */
    var onMoreOptionSelectedListener: ((option: BottomSheetOption) -> Boolean)? = null
    /**
     * Shown by the more button and kept current by the station enable and disable calls; while
     * null, those calls and the button do nothing.
     */
    var bottomSheetPicker: BottomSheetProductPicker? = null

    @Inject
    lateinit var imageManager: ImageManager

    @Inject
    lateinit var mediaSession: MediaSessionCompat

    @Inject
    lateinit var config: AppConfig

    @Inject
    lateinit var analytics: AnalyticsTracker

    @Inject
    lateinit var gson: Gson

    

    /**
     * Inflation comes before injection and injection before attachView, since later steps read
     * both the binding and lateinit fields, which throw if read before inject.
     */
    init {
        binding = ArtistBinding.inflate(LayoutInflater.from(context), this, true)

        // Inject
        (context.applicationContext as TunedApplication).component().inject(this)
        // This instance serves as both the presenter's view and its router.
        presenter.attachView(view = this, router = this)

        binding.run {

            with(popularTracksList) {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                // Both flags default to enabled when the settings object or the flag itself is
                // null.
                val enableLyrics = presenter.facade.userRepository.getSettings()?.allowLyrics ?: true
                val enableChordCharts = presenter.facade.userRepository.getSettings()?.allowChordCharts
                        ?: true

                // The first callback opens the track's option sheet; the other two pass whether
                // the tapped product is a Track to openContentOrPrompt.
                adapter = TrackAdapter(context, config,
                        enableLyrics,
                        enableChordCharts,
                        { track -> showTrackPicker(track) },
                        { product -> openContentOrPrompt(product is Track) },
                        { product -> openContentOrPrompt(product is Track) }
                )

                // Nested scrolling is disabled on every list so they move with the page's outer
                // scroll instead of scrolling on their own.
                isNestedScrollingEnabled = false
            }

            buttonErrorPopularTracksRetry.setOnClick { presenter.loadPopularTracks() }


            with(latestTracksList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Latest tracks use a vertical list whose item clicks go straight to the
                // presenter.
                adapter = ProductListHorizontalAdapter(imageManager, config) { onItemClick = { track: Any ->
                    presenter.onLatestTrackSelected(track)
                } }
                isNestedScrollingEnabled = false
            }

            buttonErrorLatestTracksRetry.setOnClick { presenter.loadLatestTracks() }

            videoAppearsInContainer.setupEdgeScrolling(context)
            with(videoAppearsInList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // Each horizontal shelf gets its own ShelfAdapter whose click opens the product
                // through the matching presenter method; showAlbums later casts albumsList's
                // adapter back to ShelfAdapter, so that type must stay.
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openVideo(context, product)
                })
                isNestedScrollingEnabled = false
            }

            // Retry buttons on the shelves pass user = true, while the popular and latest track
            // retries call their loaders with no argument.
            videoAppearsInErrorRetryButton.setOnClick { presenter.loadVideoAppearsIn(user = true) }
            playlistsWithArtistContainer.setupEdgeScrolling(context)
            with(playlistsWithArtistList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openPlaylist(context, product)
                })
                isNestedScrollingEnabled = false
            }

            playlistsWithErrorRetryButton.setOnClick {
                presenter.loadPlaylistsWithArtist(user = true)
            }

            appearsInContainer.setupEdgeScrolling(context)
            with(appearsInList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openAppearsIn(context, product)
                })
                isNestedScrollingEnabled = false
            }

            appearsInErrorRetryButton.setOnClick { presenter.loadAppearsIn(user = true) }

            albumsContainer.setupEdgeScrolling(context)
            with(albumsList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openAlbum(context, product)
                })
                isNestedScrollingEnabled = false
            }

            albumsRetryButton.setOnClick { presenter.loadAlbums(user = true) }
            appearsOnAlbumsContainer.setupEdgeScrolling(context)
            with(appearsOnAlbumsList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openAppearsOnAlbum(context, product)
                })
                isNestedScrollingEnabled = false
            }

            appearsOnAlbumsRetryButton.setOnClick { presenter.loadAlbumsAppearsOn(user = true) }

            similarArtistsContainer.setupEdgeScrolling(context)
            with(similarArtistsList) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setupRecyclerView(this, ProductListShelfAdapter(imageManager, config) { product ->
                    presenter.openSimilarArtist(context, product)
                })
                isNestedScrollingEnabled = false
            }


            similarArtistsErrorRetryButton.setOnClick { presenter.loadSimilarArtists(user = true) }

            // Does nothing until bottomSheetPicker has been set.
            buttonMore.setOnClick {
                bottomSheetPicker?.show()
            }

            artistsTrendingViewMore.setOnClick {
                presenter.trendingToggled()
            }

            artistsLatestViewMore.setOnClick { presenter.toggleLatestTracksExpanded() }
            videoAppearsInViewMore.setOnClick { presenter.toggleVideoAppearsInExpanded() }
            appearsInViewMore.setOnClick { presenter.toggleAppearsInExpanded() }
            albumsViewMore.setOnClick { presenter.toggleAlbumsExpanded() }
            appearsOnAlbumsViewMore.setOnClick { presenter.toggleAlbumsAppearsOnExpanded() }
            similarArtistsViewMore.setOnClick { presenter.toggleSimilarArtistsExpanded() }
            playlistsWithArtistViewMore.setOnClick { presenter.togglePlaylistsWithArtistExpanded() }
            // Both components join the lifecycle list kept by the base layout.
            lifecycleComponents.add(ViewLifecycle(contentView))
            lifecycleComponents.add(RewardViewWrapper(presenter))
            // The radio section is collapsed when the config turns it off.
            if (!config.showRadioSection) {
                flRadio.collapse()
            }

            if (!config.hasRadio) {
                // Swaps the radio button's image when the config has no radio.
                buttonRadio.setImageResource(2131231205)
            }
            albumsTitle.setVisibleAndClick(true)
            // Every horizontal shelf title is made visible and clickable.
            arrayOf(appearsInTitle, appearsOnAlbumsTitle, similarArtistsTitle, videoAppearsInTitle, playlistsWithTitle).forEach {
                it.setVisibleAndClick(true)
            }
            // Each vertical title container is passed false along with a click handler that
            // reloads its own section with user = true.
            arrayOf(
                    verticalAlbumsTitleContainer to { presenter.loadAlbums(user = true) },
                    verticalPlaylistsWithTitleContainer to { presenter.loadPlaylistsWithArtist(user = true) },
                    verticalAppearsInTitleContainer to { presenter.loadAppearsIn(user = true) },
                    verticalAppearsOnAlbumsTitleContainer to { presenter.loadAlbumsAppearsOn(user = true) },
                    verticalSimilarArtistsTitleContainer to { presenter.loadSimilarArtists(user = true) },
                    verticalVideoAppearsInTitleContainer to { presenter.loadVideoAppearsIn(user = true) }
            ).forEach {
                it.first.setVisibleAndClick(false, onClick = { it.second.invoke() })
            }
            // Insets are applied with an empty block.
            this@ArtistOverviewView.applyInsets { }
        }
    }

    //region Overrides
    override fun dispatchResume() {
        super.dispatchResume()

        // With no controller, nothing is registered and controllerCallback stays null from the
        // last pause.
        mediaSession.controller?.let { controller ->
            controllerCallback = mediaControllerCallback
            controller.registerCallback(controllerCallback!!)
        }

        syncServiceConnection = SwitchServiceConnection(this, 0)

        // Binds with BIND_AUTO_CREATE plus BIND_IMPORTANT when shouldBindImportant allows it,
        // otherwise through the plain bindService helper.
        if (shouldBindImportant()) {
            context.bindToServiceWithFlags(SyncServiceImpl::class, syncServiceConnection!!, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
        } else
        {
            context.bindService(SyncServiceImpl::class, syncServiceConnection!!)
        }
        // The presenter refreshes the view after the service bind is requested.
        presenter.updateView()

        // The return exits dispatchResume, and since it is the last step only the scroll below is
        // skipped when the metadata is the current track.
        mediaSession.controller?.metadata?.let { metadata ->
            if (isCurrentTrackMetadata(metadata)) {
                return
            }
        }
        // A missing controller or metadata passes null, which scrollToTrack turns into -1.
        scrollToTrack(mediaSession.controller?.metadata?.let { getTrackIdFromMetadata(it) })
    }

    override fun dispatchPause() {
        super.dispatchPause()
        Logger.log("><><><> remove ArtistOverviewView listener")
        // The listener is removed before the unbind, and both fields are nulled after it, so the
        // next resume starts from empty fields.
        syncService?.removeListener(this)
        syncServiceConnection?.let { context.unbindService(it) }

        syncService = null
        syncServiceConnection = null

        // Unregisters the same instance stored on resume; with no controller the callback is
        // simply dropped.
        controllerCallback?.apply {
            mediaSession.controller?.unregisterCallback(this)
        }
        controllerCallback = null
    }

    /**
     * Only progress events change the view; every other sync event is ignored.
     */
    override fun onSyncQueued(syncStatus: SyncStatus) = Unit

    override fun onSyncRetrying(syncStatus: SyncStatus) = Unit

    override fun onSyncIdle(syncStatus: SyncStatus) = Unit

    override fun onSyncStarted(syncStatus: SyncStatus) = Unit

    override fun onSyncPaused(syncStatus: SyncStatus) = Unit

    override fun onSyncProgress(current: Long, total: Long, syncStatus: SyncStatus) {
        // The cast relies on init having set a TrackAdapter on this list.
        val adapter: TrackAdapter = binding.popularTracksList.adapter as TrackAdapter
        val foundIndex: Int = adapter.indexOfProduct(syncStatus.currTrackProductId)
        // -1 means the syncing product is not among the popular tracks, so nothing is updated; for
        // example, a match at index 2 with current 3 and total 10 calls updateProgress(2, 3, 10).
        if (foundIndex != -1) {
            adapter.updateProgress(foundIndex, current, total)
        }
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) = Unit

    override fun onSyncFailed(syncStatus: SyncStatus) = Unit

    override fun onSyncStopped(syncStatus: SyncStatus) = Unit
    //endregion

    //region Helpers
    /** Hands a shelf its adapter. */
    private fun setupRecyclerView(recyclerView: androidx.recyclerview.widget.RecyclerView, adapter: ProductListShelfAdapter) {
        recyclerView.adapter = adapter
    }

    /**
     * Builds a new callback on every read, which is why dispatchResume stores the one it
     * registers.
     */
    private val mediaControllerCallback: TrackCacheSessionCallback
        get() = TrackCacheSessionCallback(this)

    private val artistStationStatus: ArtistStationStatus
        get() = when (artistStationReady) {
            true -> ArtistStationStatus.READY
            false -> ArtistStationStatus.DISABLED
            else -> ArtistStationStatus.PENDING_UPDATE
        }

    private val playButtonStringRes: Int
        get() {
            // Checked in order, so the first match wins; with both hasRadio and hasPlay set, the
            // first resource is used even though each later branch would also match.
            val stringRes = when {
                config.hasRadio && config.hasPlay -> 2131953017
                config.hasRadio -> 2131951741
                config.hasPlay -> 2131952303
                else -> 2131952302
            }
            return stringRes
        }
    //endregion

    //region Presenter
    /*
        Interactions with presenter, should be called by presenter
     */
    fun scrollToTrack(currentTrackId: Int?) {
        // Stores the given id as the adapter's currentIndex, or -1 when it is null; the adapter
        // cast is nullable, so a missing adapter makes this a no-op.
        val adapter = (binding.popularTracksList.adapter as TrackAdapter?)
        // While the RecyclerView is computing a layout, the write is posted to the main looper so
        // it lands after the layout pass rather than during it.
        if (binding.popularTracksList.isComputingLayout) {
            Handler(Looper.getMainLooper()).apply {
                post {
                    adapter?.currentIndex = currentTrackId ?: -1
                }
            }
        } else {
            adapter?.currentIndex = currentTrackId ?: -1
        }
    }

    /**
     * Restores the play or radio button without touching its alpha; it differs from the enable and
     * disable calls only in that respect and in not updating the picker.
     */
    fun resetArtistsSection() {
        if (!config.hasRadio) {
            binding.apply {
                progressBarPlay.hideView()
                // With playButtonEnabled, the icon is hidden and the button shows the text chosen
                // by playButtonStringRes; otherwise only the icon shows.
                if (config.playButtonEnabled) {
                    ivPlayIcon.hideView()
                    buttonPlayArtist.setText(playButtonStringRes)
                } else {
                    ivPlayIcon.showView()
                }
            }
        } else {
            binding.apply {
                progressBarRadio.hideView()
                buttonRadio.showView()
            }
        }
    }

    fun setArtistStationDisabled() {
        // Recorded first so that the picker update below reads DISABLED through
        // artistStationStatus.
        artistStationReady = false
        if (!config.hasRadio) {
            binding.apply {
                progressBarPlay.hideView()
                if (config.playButtonEnabled) {
                    ivPlayIcon.hideView()
                    buttonPlayArtist.setText(playButtonStringRes)
                } else {
                    ivPlayIcon.showView()
                }
                buttonPlayArtist.alpha = 0.5f
            }
            // The picker only hears of the new status in the branch without radio.
            bottomSheetPicker?.updateStationStatus(artistStationStatus)
        } else {
            binding.apply {
                progressBarRadio.hideView()
                buttonRadio.showView()
                buttonRadio.alpha = 0.5f
            }
        }
    }

    fun setArtistStationEnabled() {
        // Mirrors setArtistStationDisabled, but sets true and restores full opacity.
        artistStationReady = true
        if (!config.hasRadio) {
            binding.apply {
                progressBarPlay.hideView()
                if (config.playButtonEnabled) {
                    ivPlayIcon.hideView()
                    buttonPlayArtist.setText(playButtonStringRes)
                } else {
                    ivPlayIcon.showView()
                }
                buttonPlayArtist.alpha = 1f
            }

            bottomSheetPicker?.updateStationStatus(artistStationStatus)
        } else {
            binding.apply {
                progressBarRadio.hideView()
                buttonRadio.showView()
                buttonRadio.alpha = 1f
            }
        }
    }

    fun showPopularTracks(tracks: List<Track>) {
        binding.apply {
            // With showViewMore, the text link is shown and toggles trending; otherwise the
            // navigation arrow is shown instead.
            tvSeeAllTrending.setVisibleAndClick(config.showViewMore) {
                presenter.trendingToggled()
            }
            ivTrendingNavigationArrow.setVisibleAndClick(!config.showViewMore)
            artistsTrendingViewMore.isClickable = true
            progressBarPopularTracks.hideView()
            popularTracksList.showView()
            // Without radio, the radio button becomes active and loads station metadata with
            // false; with radio, the play button is set up and calls the loader with its default
            // argument.
            if (!config.hasRadio) {
                progressBarRadio.hideView()
                buttonRadio.run {
                    alpha = 1f
                    setOnClick {
                        presenter.loadArtistStationMetadata(false)
                    }
                }
            } else {
                progressBarPlay.hideView()
                buttonPlayArtist.run {
                    alpha = 1f
                    if (config.playButtonEnabled) {
                        ivPlayIcon.hideView()
                        setText(playButtonStringRes)
                    } else {
                        ivPlayIcon.showView()
                    }
                    setOnClick {
                        presenter.loadArtistStationMetadata()
                    }
                }
            }
            val metadata = mediaSession.controller?.metadata
            // Uses the same rule as dispatchResume: the current index is set unless the metadata
            // is the current track.
            if (metadata == null || !isCurrentTrackMetadata(metadata)) {
                scrollToTrack(mediaSession.controller?.metadata?.let { getTrackIdFromMetadata(it) })
            }
            (popularTracksList.adapter as TrackAdapter).apply {
                // The tracks are handed over after the current index has been set.
                setTracks(tracks)
            }
            popularTracksError.hideView()
        }
    }

    fun hidePopularTracks() {
        // Hides the trending section and dims whichever button the radio setting selects to half
        // opacity.
        binding.apply {
            artistsTrendingViewMore.hideView()
            popularTracksContainer.hideView()
            if (!config.hasRadio) {
                progressBarRadio.hideView()
                buttonRadio.run {
                    showView()
                    alpha = 0.5f
                }
            } else {
                progressBarPlay.hideView()
                buttonPlayArtist.run {
                    if (config.playButtonEnabled) {
                        ivPlayIcon.hideView()
                        setText(playButtonStringRes)
                    } else {
                        ivPlayIcon.showView()
                    }
                    alpha = 0.5f
                }
            }
        }
    }

    fun showAlbums(albums: List<Any>, expanded: Boolean) {
        // run returns albumsList, so albumsSection is that list once every visibility change has
        // been applied.
        val albumsSection = binding.run {

            albumsViewMore.showView()
            albumsContainer.showView()
            tvSeeAllAlbums.setVisibleAndClick(config.showViewMore) {
                presenter.toggleAlbumsExpanded()
            }
            ivAlbumsNavigationArrow.setVisibleAndClick(!config.showViewMore)
            albumsViewMore.isClickable = true
            albumsProgressBar.hideView()
            albumsError.hideView()
            albumsList.showView()
            albumsList

        }
        (albumsSection.adapter as ProductListShelfAdapter).run {

            // The expanded flag is set before setProducts, so the adapter already has it when the
            // new list arrives.
            loadMoreEnabled = expanded

            setProducts(albums)
        }
    }

    fun openContentOrPrompt(isPremium: Boolean) {
        // ContentActivity opens only when premiumGate is on and the product is a Track; any other
        // case, including premiumGate off, shows the premium dialog.
        if(config.premiumGate && isPremium) {
            context.launchActivityWithAction(ContentActivity::class) {
                putShouldTriggerPurchasePrompt(false)
            }
        } else {
            PremiumDialog(context, false).show()
        }
    }

    fun openProductList(type: ProductListType, artist: Artist) {
        context.launchActivityWithAction(ProductListActivity::class) {
            putType(type)
            // The artist travels as Gson JSON, with its productId passed as a separate extra.
            putArtist(gson.toJson(artist))
            putProductId(artist.productId)
        }
    }

    fun playStation(station: Station) {
        // A confirming alert is shown only when stations are enabled and a station is already
        // playing; its callback starts the new station, while every other case starts it directly.
        if (config.stationsEnabled) {
            val metadata = mediaSession.controller?.metadata
            if (metadata != null && isStationMetadata(metadata)) {
                context.showAlert {
                    startStationPlayback(station)
                }
            } else {
                startStationPlayback(station)
            }
        } else {
            startStationPlayback(station)
        }
    }

    fun startStationPlayback(station: Station) {
        // Playback is left to the connection, which carries the station; a new connection is bound
        // on each call and nothing here unbinds it.
        val connection = StationServiceConnection(this, station, 1)
        context.bindService(MusicPlayerServiceImpl::class, connection)
    }

    fun playArtistTracks(artist: Artist, products: ArrayList<Track>, startIndex: Int?, shuffle: Boolean, hasRadio: Boolean) {
        // startIndex may be null; like the station path, each call binds a fresh connection that
        // this class does not unbind.
        val connection = ArtistTracksServiceConnection(this, startIndex, products, artist, shuffle, hasRadio)
        context.bindService(MusicPlayerServiceImpl::class, connection)
    }

    fun playVideo(currentProduct: Track) {
        val videoAppearsAdapter = binding.videoAppearsInList.adapter as ProductListBaseAdapter
        val currentProducts = videoAppearsAdapter.products
        // indexOf uses equality on the shelf's current products; a product not found gives -1,
        // which is passed to the player unchanged.
        val index = currentProducts.indexOf(currentProduct)
        if (directSearchChildren) {
            analytics.logSearchResultPlay(currentProduct.id)
        }
        // Both player activities receive the same extras: the shelf's products cast to
        // ArrayList<Track>, the presenter's artist id and the start index.
        if (config.usePremiumVideoPlayer) {
            context.launchActivityWithAction(PremiumVideoPlayerActivity::class) {
                putTracks(videoAppearsAdapter.products as ArrayList<Track>)
                putTracksArtistId(presenter.artistId)
                putStartIndex(index)
            }
        } else {
            context.launchActivityWithAction(BasicVideoPlayerActivity::class) {
                putTracks(videoAppearsAdapter.products as ArrayList<Track>)
                putTracksArtistId(presenter.artistId)
                putStartIndex(index)
            }
        }
    }

    fun showTrackPicker(selectedTrack: Track) {
        // A new picker is built and shown for each track tap; it is not stored in
        // bottomSheetPicker.
        BottomSheetProductPicker(context) {
            itemType = ProductType.ARTIST_SONG
            product = selectedTrack
        }.show()
    }

    fun configureArtistPicker(artist: Artist, picker: BottomSheetProductPicker) {
        // Fills the given picker with the artist, the current collection status and the station
        // status derived from artistStationReady.
        picker.itemType = ProductType.ARTIST
        picker.product = artist
        picker.collectionStatus = getCollectionStatusListener?.invoke() ?: CollectionStatus.NONE
        picker.stationStatus = artistStationStatus
        // With no listener set, every option reports false, meaning it was not handled.
        // The station pick, which the sheet has no handler for, starts the artist's station as the radio button does.
        picker.onActionSelected = { option ->
            if (option == BottomSheetOption.START_STATION) { presenter.playRadio(); true }
            else onMoreOptionSelectedListener?.invoke(option) ?: false
        }
    }

    fun resetTrendingState() {
        // Shows the error state for the trending section: the view-more controls are hidden and
        // made unclickable, the error is shown and the list is hidden.
        binding.apply {
            tvSeeAllTrending.hideView()
            ivTrendingNavigationArrow.hideView()
            artistsTrendingViewMore.isClickable = false
            progressBarPopularTracks.hideView()
            popularTracksError.showView()
            popularTracksList.hideView()
            // As in hidePopularTracks, whichever button the radio setting selects is shown at half
            // opacity.
            if (!config.hasRadio) {
                progressBarRadio.hideView()
                buttonRadio.run {
                    showView()
                    alpha = 0.5f
                }
            } else {
                progressBarPlay.hideView()
                buttonPlayArtist.run {
                    if (config.playButtonEnabled) {
                        ivPlayIcon.hideView()
                        setText(playButtonStringRes)
                    } else {
                        ivPlayIcon.showView()
                    }
                    alpha = 0.5f
                }
            }
        }
    }
    //endregion

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
