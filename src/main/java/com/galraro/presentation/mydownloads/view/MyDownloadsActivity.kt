/*
 * Shows the user's downloads as six horizontal shelves (songs, albums, stations, playlists,
 * podcasts, audiobooks), each with a title, an empty-state text and a way into a full list.
 * onCreate pulls its dependencies from the application, attaches the presenter and builds every
 * shelf. The presenter then fills or empties each shelf through the show and showEmpty methods.
 * Between onResume and onPause the screen holds a network callback and a binding to the sync
 * service, and only onSyncProductDone reacts to sync events. Tapping a track starts the music
 * player service, and tapping any other product goes to the presenter.
 */
package com.galraro.presentation.mydownloads.view

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.MediaSessionCompat
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import app.notification2.onClick
import com.bumptech.glide.c_2
import app.utils.AppHelpers
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import com.galraro.presentation.common.FadingEdgeRecyclerView
import com.galraro.presentation.common.VerticalTextView
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.ShelfAdapter as ProductListShelfAdapter
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.product.model.Product
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.service.sync.model.SyncStatus
import adex.config.AppConfig
import app.di2.AppComponent
import app.di2.AppServices
import app.notification2.ViewUtils.animateBottomMargin
import extensions.applyWindowInsets as applyInsets
import app.notification2.bindService
import app.notification2.ViewUtils
import app.notification2.hide
import app.notification2.setVisible as setVisibleOrGone
import app.notification2.ViewUtils.setShelfHeight
import app.notification2.show
import extensions.launchActivityWithAction as startActivityWithCallback
import app.callbacks.SwitchServiceConnection
import app.callbacks.setupShelf
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.loader.ImageManager
import app.mydownloads.MyDownloadsPresenter
import app.constraints.NetworkCallbackAdapter
import app.home2.PlayerServiceConnection
import app.resources.ResourceUtils.getDimensionPixelSize as dimensionPixelSize
import app.sync.ExpandedPlayerContract
import app.notification2.startService
import extensions.logDebug as log
import app.binding.MyDownloadsBinding
import app.mydownloads2.MyDownloadsAction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Sync events reach the screen through the ExpandedPlayerContract overrides at the end of the
 * class, and only onSyncProductDone has a body.
 */
class MyDownloadsActivity : LifecycleActivity(), ExpandedPlayerContract {

    /**
     * These lateinit fields are set in onCreate from the application's service graph; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mediaSession: `MediaSessionCompat`

    /**
     * Handed to every shelf adapter in setupRecyclerView, so it must be assigned before those
     * calls, as onCreate does.
     */
    lateinit var imageManager: ImageManager

    lateinit var presenter: MyDownloadsPresenter
    /**
     * Its flags choose the section order, the renamed title variants and whether a shelf shows a
     * See-all link or an arrow.
     */
    lateinit var config: AppConfig

    /**
     * Inflated on first access, which is setContentView in onCreate; every later binding reference
     * uses that same instance.
     */
    val binding by lazy { MyDownloadsBinding.inflate(layoutInflater) }

    /**
     * Replaced by a new adapter on every onResume; onPause unregisters the instance registered by
     * the matching onResume.
     */
    lateinit var networkCallback: NetworkCallbackAdapter

    /**
     * Set back to true by the onResumeCallback installed in onCreate.
     */
    var shouldRefresh = true

    /**
     * Cleared in onPause after the activity is removed from its listeners.
     */
    var syncService: SyncServiceImpl? = null

    /**
     * Created fresh in each onResume and unbound and cleared in onPause, so each resume and pause
     * pair binds and unbinds once.
     */
    var serviceConnection: SwitchServiceConnection? = null

    /**
     * Cancelled and cleared in onPause.
     */
    var countDownTimer2: CountDownTimer? = null

    companion object {
        /**
         * JvmField exposes the value as a plain static field to Java callers, with no getter.
         */
        @JvmField
        val defaultValue = 0
    }

    /**
     * The steps run in this order: content view, dependencies, presenter, toolbar, section order,
     * titles, shelves, back handling, insets, lifecycle components, then pull-to-refresh.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The application object must be a TunedApplication, or the cast throws
        // ClassCastException.
        val appComponent: AppServices = (applicationContext as TunedApplication).component()
        presenter = appComponent.myDownloadsPresenterProvider.get()
        val appServices: AppServices = appComponent.appServices
        c_2.c(appServices.tracker())
        val appConfig = appServices.config()
        c_2.c(appConfig)
        config = appConfig
        val session = appServices.mediaSession()
        c_2.c(session)
        mediaSession = session
        val manager = appServices.imageManager()
        c_2.c(manager)
        imageManager = manager

        presenter.attach(this, this)

        setSupportActionBar(binding.toolbar)

        // Move the playlists section to the top of the content
        if (config.playlistsFirst && config.playlistsRelocated) {
            // Both views are removed first so they can go back in at indexes 0 and 1. addView on a
            // view that still has a parent throws IllegalStateException. This only happens when
            // both playlistsFirst and playlistsRelocated are true.
            val playlistsViewMore = binding.playlistsViewMore
            val playlistsContainer = binding.playlistsContainer
            binding.contentLayout.removeView(playlistsViewMore)
            binding.contentLayout.removeView(playlistsContainer)
            binding.contentLayout.addView(playlistsViewMore, 0)
            binding.contentLayout.addView(playlistsContainer, 1)
        }

        // Each section passes its horizontal title, its vertical title, that title's container and
        // its list. The same pattern repeats for all six sections.
        val songsTitle = binding.songsTitle
        val verticalSongsTitle = binding.verticalSongsTitle
        val verticalSongsTitleContainer = binding.verticalSongsTitleContainer
        val songsList = binding.songsList
        songsTitle.setupSectionTitle(verticalSongsTitle, verticalSongsTitleContainer, songsList)
        val albumsTitle = binding.albumsTitle
        val verticalAlbumsTitle = binding.verticalAlbumsTitle
        val verticalAlbumsTitleContainer = binding.verticalAlbumsTitleContainer
        val albumsList = binding.albumsList
        albumsTitle.setupSectionTitle(verticalAlbumsTitle, verticalAlbumsTitleContainer, albumsList)
        val stationsTitle = binding.stationsTitle
        val verticalStationsTitle = binding.verticalStationsTitle
        val verticalStationsTitleContainer = binding.verticalStationsTitleContainer
        val stationsList = binding.stationsList
        stationsTitle.setupSectionTitle(
            verticalStationsTitle,
            verticalStationsTitleContainer,
            stationsList
        )
        val musicSection = binding.playlistsTitle
        val musicVerticalTextView = binding.verticalPlaylistsTitle
        val musicVerticalTextViewContainer = binding.verticalPlaylistsTitleContainer
        val musicRecyclerView = binding.playlistsList
        musicSection.setupSectionTitle(
            musicVerticalTextView,
            musicVerticalTextViewContainer,
            musicRecyclerView
        )
        val podcastsTitle = binding.podcastsTitle
        val verticalPodcastsTitle = binding.verticalPodcastsTitle
        val verticalPodcastsTitleContainer = binding.verticalPodcastsTitleContainer
        val podcastsList = binding.podcastsList
        podcastsTitle.setupSectionTitle(
            verticalPodcastsTitle,
            verticalPodcastsTitleContainer,
            podcastsList
        )
        val audiobooksTitle = binding.audiobooksTitle
        val verticalAudiobooksTitle = binding.verticalAudiobooksTitle
        val verticalAudiobooksTitleContainer = binding.verticalAudiobooksTitleContainer
        val audiobooksList = binding.audiobooksList
        audiobooksTitle.setupSectionTitle(verticalAudiobooksTitle, verticalAudiobooksTitleContainer, audiobooksList)
        // The horizontal and vertical titles take the same string, chosen by the same flag that
        // navigate uses, so the shelf title matches the full list's subtitle.
        binding.audiobooksTitle.setText(if (config.audiobooksRenamed) R.string.my_downloads_audiobooks else R.string.my_downloads_books)
        binding.verticalAudiobooksTitle.setText(if (config.audiobooksRenamed) R.string.my_downloads_audiobooks else R.string.my_downloads_books)

        // Only the audiobooks shelf passes true, which gives it the audiobook shelf height from
        // setShelfHeight.
        binding.songsList.setupRecyclerView(false)
        binding.albumsList.setupRecyclerView(false)
        binding.stationsList.setupRecyclerView(false)
        binding.playlistsList.setupRecyclerView(false)
        binding.podcastsList.setupRecyclerView(false)
        binding.audiobooksList.setupRecyclerView(true)

        // The same flags as in navigate pick these strings, so renaming albums or stations changes
        // both the shelf title and the list subtitle.
        binding.albumsTitle.setText(if (config.albumsRenamed) R.string.my_downloads_releases else R.string.my_downloads_albums)
        binding.verticalAlbumsTitle.setText(if (config.albumsRenamed) R.string.my_downloads_releases else R.string.my_downloads_albums)

        binding.stationsTitle.setText(if (config.stationsRenamed) R.string.downloaded_stations else R.string.my_downloads_channels)
        binding.verticalStationsTitle.setText(if (config.stationsRenamed) R.string.downloaded_stations else R.string.my_downloads_channels)

        binding.playlistsTitle.setText(R.string.my_downloads_playlists)
        binding.verticalPlaylistsTitle.setText(R.string.my_downloads_playlists)

        // Runs on each resume and marks the screen for refresh.
        onResumeCallback = {
            shouldRefresh = true
        }

        AppHelpers.a(onBackPressedDispatcher) {
            finish()
        }

        // Insets go to the root and the toolbar, and each inset change invalidates the options
        // menu so it is rebuilt.
        val player = PlayerLifecycle(this, true)
        player.applyWindowInsets(binding.root, binding.toolbar, null) { _ ->
            invalidateOptionsMenu()
        }
        // The scroll content gets bottom padding equal to the bottom inset, so the last shelf can
        // scroll clear of the system bar.
        binding.nsvContent.applyInsets { view, insets ->
            view.updatePadding(bottom = insets.bottom)
        }
        // Both helpers are registered as lifecycle components of this activity, with the reward
        // wrapper sharing the presenter.
        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(player)
        setupRefresh()
    }

    /** The pull-to-refresh of the shelves, which the presenter turns off while the app is offline. */
    fun getRefreshHandler(): SwipeRefreshLayout? = binding.swipeRefresh

    /** A pull reads every shelf again (MyDownloadsAction 0); the shelves show their own loading. */
    private fun setupRefresh() {
        // The spinner is dismissed at once, before the action runs, so the swipe never stays in
        // the refreshing state.
        binding.swipeRefresh.setOnRefreshListener {
            binding.swipeRefresh.isRefreshing = false
            MyDownloadsAction(this, 0).invoke()
        }
    }

    /**
     * Up goes through the back dispatcher, so it takes the same path as the system back gesture;
     * the method returns true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Each shelf scrolls horizontally and gets a fresh adapter built with the shared imageManager
     * and config. Nested scrolling is turned off so the enclosing scroll container drives vertical
     * scrolling.
     */
    fun FadingEdgeRecyclerView.setupRecyclerView(isAudiobook: Boolean) {
        this.apply {
            setShelfHeight(this, this@MyDownloadsActivity, null, isAudiobook = isAudiobook)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The argument is cast to ProductListAdapter and throws ClassCastException otherwise.
            // A Track plays from the list with isIconTouch false, and any other product goes to
            // presenter.openProduct.
            setupShelf(ProductListShelfAdapter(imageManager, config) {
                (it as ProductListAdapter).onItemClick = { packet: Product ->
                when (packet) {
                    is Track -> playTrackFromList(packet, false)
                    else -> presenter.openProduct(packet)
                }
            } })
            isNestedScrollingEnabled = false
        }
    }

    /**
     * Shows the horizontal title and hides the vertical title's container. The block it passes
     * sizes that container to the list's height and then lays out the vertical text.
     */
    fun TextView.setupSectionTitle(
        verticalTextView: VerticalTextView,
        verticalTextViewContainer: FrameLayout,
        recyclerView: FadingEdgeRecyclerView
    ) {
        setVisibleOrGone(true)
        verticalTextViewContainer.setVisibleOrGone(false) {
            verticalTextViewContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                // recyclerView.height is read when the block runs, and it is 0 before the list's
                // first layout pass.
                height = recyclerView.height
            }
            verticalTextView.requestLayout()
        }
    }

    /** A download list opened from the presenter's routes (LoadDownloadsRoute). */
    fun openProductList(productListType: ProductListType) = navigate(productListType)

    /**
     * Maps each of the six download list types to its subtitle and throws IllegalArgumentException
     * for any other type. For example, MY_DOWNLOADS_ALBUMS with albumsRenamed true sends the
     * my_downloads_releases text.
     */
    fun navigate(productListType: ProductListType) {
        val subtitle = when (productListType) {
            ProductListType.MY_DOWNLOADS_SONGS -> R.string.my_downloads_songs
            ProductListType.MY_DOWNLOADS_ALBUMS -> if (config.albumsRenamed) R.string.my_downloads_releases else R.string.my_downloads_albums
            ProductListType.MY_DOWNLOADS_STATIONS -> if (config.stationsRenamed) R.string.downloaded_stations else R.string.my_downloads_channels
            ProductListType.MY_DOWNLOADS_PLAYLISTS -> R.string.my_downloads_playlists
            ProductListType.MY_DOWNLOADS_PODCASTS -> R.string.my_downloads_podcasts
            ProductListType.MY_DOWNLOADS_AUDIOBOOKS -> if (config.audiobooksRenamed) R.string.my_downloads_audiobooks else R.string.my_downloads_books
            else -> throw IllegalArgumentException("Product list type: ${productListType.name} not supported")
        }

        startActivityWithCallback(ProductListActivity::class) {
            // The list type travels as its enum name, which ProductListActivity reads back with
            // valueOf; the subtitle goes as the activity name.
            putExtra("product_list_type", productListType.name)
            // getString turns the resource id into text for the current locale before it is put in
            // the intent.
            putExtra("activity_name", this@MyDownloadsActivity.getString(subtitle))
        }
    }

    override fun onResume() {
        super.onResume()

        // A fresh adapter each time, because onPause unregisters the previous one.
        networkCallback = NetworkCallbackAdapter(this, 2)

        // A request with several transport types matches a network that has any one of them, so
        // cellular, Wi-Fi or Ethernet all qualify.
        var request: NetworkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
            .build()
        var connectivityManager = getSystemService(android.net.ConnectivityManager::class.java)
        // Registering a network callback needs the ACCESS_NETWORK_STATE permission.
        connectivityManager.registerNetworkCallback(request, networkCallback)

        serviceConnection = SwitchServiceConnection(this, 6)
        // With an active network the service is only bound, and BIND_AUTO_CREATE creates it if
        // needed. Without one it is also started, so it keeps running after onPause unbinds it.
        if (connectivityManager.activeNetwork != null) {
            ViewUtils.bindService(
                this,
                SyncServiceImpl::class,
                serviceConnection!!,
                Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
            )
        } else {
            startService(SyncServiceImpl::class)
            bindService(SyncServiceImpl::class, serviceConnection!!)
        }
    }

    /**
     * Undoes onResume: it unregisters the same callback instance, detaches from the sync service,
     * unbinds the connection and cancels any timer. unbindService on a connection that is not
     * bound throws IllegalArgumentException.
     */
    override fun onPause() {
        var connectivityManager = getSystemService(android.net.ConnectivityManager::class.java)
        connectivityManager.unregisterNetworkCallback(networkCallback)

        super.onPause()

        log("><><><> remove MyDownloadsActivity listener")
        syncService?.removeListener(this)
        serviceConnection?.let {
            unbindService(serviceConnection!!)
        }
        syncService = null
        serviceConnection = null

        countDownTimer2?.cancel()
        countDownTimer2 = null
    }

    /**
     * Shows the section and hides the empty text. showSeeAllLink chooses the See-all link or the
     * arrow, never both, and the whole header row opens the full list. A null list leaves the
     * shelf's current products in place. The adapter cast needs setupRecyclerView to have run.
     */
    fun showSongs(songs: List<Any>?) {
        binding.songsViewMore.show()
        binding.songsContainer.show()
        binding.songsEmptyText.hide()
        binding.tvSeeAllSongs.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_SONGS)
        }
        binding.ivSongsNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.songsViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_SONGS) }
        songs?.let {
            (binding.songsList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * The section stays visible with its empty text, both the link and the arrow are hidden, and
     * the header's tap becomes a no-op. The shelf is cleared to an empty list.
     */
    fun showSongsEmpty() {
        binding.songsViewMore.show()
        binding.songsContainer.show()
        binding.songsEmptyText.show()
        binding.tvSeeAllSongs.hide()
        binding.ivSongsNavigationArrow.hide()
        binding.songsViewMore.onClick { }
        (binding.songsList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Same pattern as showSongs, opening the albums list.
     */
    fun showAlbums(albums: List<Any>?) {
        binding.albumsViewMore.show()
        binding.albumsContainer.show()
        binding.albumsEmptyText.hide()
        binding.tvSeeAllAlbums.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_ALBUMS)
        }
        binding.ivAlbumsNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.albumsViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_ALBUMS) }
        albums?.let {
            (binding.albumsList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * Same pattern as showSongsEmpty, for the albums shelf.
     */
    fun showAlbumsEmpty() {
        binding.albumsViewMore.show()
        binding.albumsContainer.show()
        binding.albumsEmptyText.show()
        binding.tvSeeAllAlbums.hide()
        binding.ivAlbumsNavigationArrow.hide()
        binding.albumsViewMore.onClick { }
        (binding.albumsList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Same pattern as showSongs, and it also makes the section visible again after
     * hidePodcastsSection.
     */
    fun showPodcasts(podcasts: List<Any>?) {
        binding.podcastsViewMore.show()
        binding.podcastsContainer.show()
        binding.podcastsEmptyText.hide()
        binding.tvSeeAllPodcasts.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_PODCASTS)
        }
        binding.ivPodcastsNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.podcastsViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_PODCASTS) }
        podcasts?.let {
            (binding.podcastsList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * Same pattern as showSongsEmpty; its show calls also undo hidePodcastsSection.
     */
    fun showPodcastsEmpty() {
        binding.podcastsViewMore.show()
        binding.podcastsContainer.show()
        binding.podcastsEmptyText.show()
        binding.tvSeeAllPodcasts.hide()
        binding.ivPodcastsNavigationArrow.hide()
        binding.podcastsViewMore.onClick { }
        (binding.podcastsList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Podcasts is the only section that can be removed entirely; both its header and its shelf go
     * until a podcasts show method runs again.
     */
    fun hidePodcastsSection() {
        binding.podcastsViewMore.hide()
        binding.podcastsContainer.hide()
    }

    /**
     * Same pattern as showSongs, opening the audiobooks list.
     */
    fun showAudiobooks(audiobooks: List<Any>?) {
        binding.audiobooksViewMore.show()
        binding.audiobooksContainer.show()
        binding.audiobooksEmptyText.hide()
        binding.tvSeeAllAudiobooks.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_AUDIOBOOKS)
        }
        binding.ivAudiobooksNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.audiobooksViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_AUDIOBOOKS) }
        audiobooks?.let {
            (binding.audiobooksList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * The empty text follows audiobooksRenamed, matching the choice made for the section title.
     */
    fun showAudiobooksEmpty() {
        binding.audiobooksViewMore.show()
        binding.audiobooksContainer.show()
        binding.audiobooksEmptyText.apply {
            setText(if (config.audiobooksRenamed) R.string.empty_audiobooks else R.string.empty_books)
            show()
        }
        binding.tvSeeAllAudiobooks.hide()
        binding.ivAudiobooksNavigationArrow.hide()
        binding.audiobooksViewMore.onClick { }
        (binding.audiobooksList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Same pattern as showSongs, opening the playlists list.
     */
    fun showPlaylists(playlist: List<Any>?) {
        binding.playlistsViewMore.show()
        binding.playlistsContainer.show()
        binding.playlistsEmptyText.hide()
        binding.tvSeeAllPlaylists.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_PLAYLISTS)
        }
        binding.ivPlaylistsNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.playlistsViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_PLAYLISTS) }
        playlist?.let {
            (binding.playlistsList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * Same pattern as showSongsEmpty, for the playlists shelf.
     */
    fun showPlaylistsEmpty() {
        binding.playlistsViewMore.show()
        binding.playlistsContainer.show()
        binding.playlistsEmptyText.show()
        binding.tvSeeAllPlaylists.hide()
        binding.ivPlaylistsNavigationArrow.hide()
        binding.playlistsViewMore.onClick { }
        (binding.playlistsList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Same pattern as showSongs, opening the stations list.
     */
    fun showStations(stations: List<Any>?) {
        binding.stationsViewMore.show()
        binding.stationsContainer.show()
        binding.stationsEmptyText.hide()
        binding.tvSeeAllStations.setVisibleOrGone(config.showSeeAllLink) {
            navigate(ProductListType.MY_DOWNLOADS_STATIONS)
        }
        binding.ivStationsNavigationArrow.setVisibleOrGone(!config.showSeeAllLink)
        binding.stationsViewMore.onClick { navigate(ProductListType.MY_DOWNLOADS_STATIONS) }
        stations?.let {
            (binding.stationsList.adapter as ProductListShelfAdapter).setProducts(it)
        }
    }

    /**
     * Same pattern as showSongsEmpty, for the stations shelf.
     */
    fun showStationsEmpty() {
        binding.stationsViewMore.show()
        binding.stationsContainer.show()
        binding.stationsEmptyText.show()
        binding.tvSeeAllStations.hide()
        binding.ivStationsNavigationArrow.hide()
        binding.stationsViewMore.onClick { }
        (binding.stationsList.adapter as ProductListShelfAdapter).setProducts(emptyList())
    }

    /**
     * Ends with the offline button and overlay shown, where a tap loads the offline products.
     */
    fun showOfflineState() {
        // Bring the bottom navigation back and move the player above it
        val player = findPlayerLifecycle()
        // The player part runs only when a player with a bottom navigation exists and is not yet
        // above it. The flag is set first, so repeated calls skip this block.
        if (player != null && player.bottomNav != null && !player.playerAboveNav) {
            player.playerAboveNav = true
            val bottomNavigation = player.bottomNav
            var bottomOffset = 0
            if (bottomNavigation != null) {
                // A running margin animation is cancelled before a new one starts, so two
                // animators never write the same margin.
                bottomNavigation.indicatorAnimator?.cancel()
                bottomNavigation.setVisibleOrGone(true)
                bottomNavigation.onShown?.invoke()
                val params = bottomNavigation.layoutParams as? ViewGroup.MarginLayoutParams
                // Over 300 ms the bottom margin animates from its current value to 0, or from 0
                // when the params are not margin params. Each frame's value is written back into
                // the layout params.
                bottomNavigation.indicatorAnimator = animateBottomMargin(bottomNavigation,
                    300L,
                    params?.bottomMargin ?: 0,
                    0,
                    { value ->
                        bottomNavigation.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            bottomMargin = value
                        }
                    },
                    null
                )
            }
            if (bottomNavigation != null) {
                bottomOffset = dimensionPixelSize(R.dimen.bottom_navigation_height, bottomNavigation.context)
            }
            // The player sheet moves up by the navigation height over the same 300 ms. playerView
            // must be non-null here, or the !! throws.
            player.playerView!!.setSheetOffset(300L, bottomOffset, true)
        }
        binding.progressBar.hide()
        binding.buttonOffline.show()
        binding.buttonOffline.setText(R.string.button_offline)
        binding.flOffline.show()
        binding.flOffline.onClick { presenter.loadOfflineProducts() }
    }

    /**
     * The queue is the songs shelf's streamable tracks, whichever shelf was tapped. When no track
     * can stream, nothing happens.
     */
    fun playTrackFromList(track: Track, isIconTouch: Boolean) {
        val tracksList = (binding.songsList.adapter as ProductListShelfAdapter).products
            .filterIsInstance<Track>()
            .filter {
                it.allowStream
            }
        if (tracksList.isEmpty()) return

        // The index is found by id within the filtered list. For example, with shelf [A
        // streamable, B not, C streamable], tapping C gives queue [A, C] and index 1, and tapping
        // B gives -1.
        tracksList.indexOfFirst { it.id == track.id }.let {
            // The queue is copied into a new ArrayList. The service is started before it is bound,
            // so playback outlives the binding.
            val serviceConnection = PlayerServiceConnection(ArrayList(tracksList), it, isIconTouch, this, 2)
            startService(MusicPlayerServiceImpl::class)
            bindService(MusicPlayerServiceImpl::class, serviceConnection)
        }
    }

    /**
     * Starting a sync changes nothing on this screen.
     */
    override fun onSyncStarted(syncStatus: SyncStatus) {
    }

    /**
     * When a product finishes syncing, the presenter loads products for that product id and type.
     */
    override fun onSyncProductDone(syncStatus: SyncStatus) {
        // -22 marks a single track download; its product is reported separately
        val productId = if (syncStatus.currProductId == -22) {
            // For example, currProductId -22 with currTrackProductId 42 loads product 42.
            syncStatus.currTrackProductId
        } else syncStatus.currProductId
        // Without a product type nothing is loaded.
        syncStatus.currProductType?.let {
            presenter.loadProducts(productId, it, true)
        }
    }

    /**
     * Progress is not shown on this screen.
     */
    override fun onSyncProgress(current: Long, total: Long, syncStatus: SyncStatus) {
    }

    override fun onSyncPaused(syncStatus: SyncStatus) {
    }

    override fun onSyncResumed(syncStatus: SyncStatus) {
    }

    override fun onSyncCancelled(syncStatus: SyncStatus) {
    }

    /**
     * Completion needs no action here because each finished product has already triggered
     * onSyncProductDone.
     */
    override fun onSyncCompleted(syncStatus: SyncStatus) {
    }

    override fun onSyncError(syncStatus: SyncStatus) {
    }

    override fun onSyncQueued(syncStatus: SyncStatus) {
    }
}
