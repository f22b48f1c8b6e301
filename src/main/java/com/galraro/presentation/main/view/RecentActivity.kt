/*
 * Shows recently used items in tabs. Each tab is a RecentProductView page that is told its content
 * type by a "recent_type" bundle argument. onCreate uses config flags to pick the tab titles and
 * to decide which tabs appear and in what order. When the intent asks for current or finished
 * reading, it replaces that choice with albums followed by playlists. The list goes to a
 * ViewPagerAdapter linked to the tab bar. The options menu flips listMode and passes the new value
 * to every function in listeners.
 */
package com.galraro.presentation.main.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.ViewLifecycle
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import app.binding.ActivityRecentBinding
import app.di2.AppComponent
import app.dispatch8.CallbackDispatcher
import app.service.Page
import app.service.ViewPagerAdapter
import app.home2.RecentActivityInsetsHandler
import app.home2.RecentProductView
import adex.config.AppConfig
import androidx.core.os.bundleOf
import app.notification2.ViewUtils

class RecentActivity :
    LifecycleActivity() {

    val binding by lazy {
        ActivityRecentBinding.inflate(layoutInflater)
    }

    lateinit var config: AppConfig

    lateinit var viewPagerAdapter: ViewPagerAdapter

    /**
     * Both flags come from intent extras, and a missing extra counts as false. If both are true,
     * currentReading decides the toolbar title and either one triggers the reading tab set.
     */
    var currentReading = false
    var finishedReading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val appComponent = (applicationContext as TunedApplication).createSubcomponent().appComponent as AppComponent
        val cache = appComponent.cache
        c_2.c(cache)
        config = cache
        c_2.c(appComponent.appState())

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        currentReading = intent.extras?.getBoolean("is_current_reading") ?: false
        finishedReading = intent.extras?.getBoolean("is_finished_reading") ?: false
        binding.tvToolbarTitle.setText(
            if (currentReading) {
                2131952879
            } else if (finishedReading) {
                2131952185
            } else {
                2131952880
            }
        )

        // Each of these four titles is one of two strings, chosen by a single config flag.
        val title_audiobook = getString(
            if (config.tvModeEnabled) {
                2131951748
            } else {
                2131951758
            }
        )

        val title_stations = getString(
            if (config.recentlyPlayedBiggerArtists) {
                2131952327
            } else {
                2131952884
            }
        )

        val albums: String = getString(
            if (config.enableWhiteSkin) {
                2131952888
            } else {
                2131952882
            }
        )

        val artists: String = getString(
            if (config.alternateArtistsTitle) {
                2131952887
            } else {
                2131952883
            }
        )

        val title_podcast = getString(2131952886)
        val title_tracks = getString(2131952889)
        val title_playlists = getString(2131952885)
        val title_videos = getString(2131952890)

        // Every page uses the same view class. Only the recent_type value in the bundle tells the
        // pages apart.
        val audiobookPage = Page(
            title_audiobook,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "AUDIOBOOK"))
        )
        val tracksPage = Page(
            title_tracks,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "TRACK"))
        )
        val videosPage = Page(
            title_videos,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "VIDEO"))
        )
        val albumsPage = Page(
            albums,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "ALBUM"))
        )
        val stationsPage = Page(
            title_stations,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "STATION"))
        )
        val artistsPage = Page(
            artists,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "ARTIST"))
        )
        val playListsPage = Page(
            title_playlists,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "PLAYLIST"))
        )
        val podcastPage = Page(
            title_podcast,
            RecentProductView::class,
            bundleOf(Pair("recent_type", "PODCAST"))
        )

        // The order of these checks sets the tab order. Artists needs both showRecentArtist and
        // historyEnabled. For example, with only tracks, albums and podcast enabled, the tabs are
        // tracks, albums, podcast.
        val tabsPages = mutableListOf<Page>()
        if (config.showRecentArtist && config.historyEnabled) tabsPages.add(artistsPage)
        if (config.showRecentTracks) tabsPages.add(tracksPage)
        if (config.showRecentAlbums) tabsPages.add(albumsPage)
        if (config.showRecentVideos) tabsPages.add(videosPage)
        if (config.showRecentPlaylists) tabsPages.add(playListsPage)
        if (config.showRecentStations) tabsPages.add(stationsPage)
        if (config.showRecentPodcast) tabsPages.add(podcastPage)
        if (config.showRecentAudiobook) tabsPages.add(audiobookPage)

        // The audiobook page was added only if showRecentAudiobook is set, and that flag is
        // checked here too, so the remove always finds it before it is reinserted at index 0.
        if (config.musicServerAudioBooksFirstEnabled && config.showRecentAudiobook) {
            tabsPages.remove(audiobookPage)
            tabsPages.add(0, audiobookPage)
        }

        // Reading mode ignores all the config choices above and shows exactly two tabs: albums,
        // then playlists.
        if (currentReading || finishedReading) {
            tabsPages.clear()
            tabsPages.add(albumsPage)
            tabsPages.add(playListsPage)
        }

        val adapter = ViewPagerAdapter(this)
        adapter.onPageCreated = RecentActivityInsetsHandler(this, 1)
        adapter.setPages(tabsPages)
        viewPagerAdapter = adapter

        // The limit set below is the page count minus one. Four pages give 3, which keeps every
        // page alive once created. An empty list also gets -1.
        binding.pager.adapter = viewPagerAdapter
        // -1 leaves the pager's default offscreen limit when there is a single page
        binding.pager.offscreenPageLimit = if (tabsPages.size > 1) tabsPages.size - 1 else -1
        // Swiping is disabled, so pages change only through the tab bar linked below.
        binding.pager.isUserInputEnabled = false
        // The third argument is the mediator's tab configuration strategy, which is called once
        // for each tab position.
        com.google.android.material.tabs.TabLayoutMediator(binding.tabs, binding.pager, CallbackDispatcher(this, 15)).attach()
        ViewUtils.setVisible(binding.tabUnderline, false)

        val playerLifecycle = PlayerLifecycle(this, true)
        val insetView = binding.root
        playerLifecycle.applyWindowInsets(insetView, binding.toolbar, null, RecentActivityInsetsHandler(this, 0))

        lifecycleComponents += ViewLifecycle(viewPagerAdapter, binding.tabs)
        lifecycleComponents += playerLifecycle
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(2131689474, menu)
        // Inflation gives the default icon. It is replaced only when listMode is false, so a
        // rebuilt menu matches the current mode.
        val actionBtn = menu?.findItem(R.id.action_view_mode)
        if (!listMode && actionBtn != null) {
            actionBtn.setIcon(2131231133)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Starts true, and only the view-mode menu action changes it.
     */
    var listMode = true
        private set

    /**
     * Each entry is called with the new listMode on every toggle. Nothing in this class removes
     * entries.
     */
    val listeners = mutableListOf<(Boolean) -> Unit>()

    /**
     * Home goes through the back dispatcher. The view-mode action flips listMode, updates the
     * icon, then notifies listeners in the order they were added. Other items call super, but true
     * is returned for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
            R.id.action_view_mode -> {
                listMode = !listMode
                if (!listMode) {
                    item.setIcon(2131231133)
                } else {
                    item.setIcon(2131231141)
                }
                listeners.forEach { it.invoke(listMode) }
            }
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {

        const val DEFAULT_STATE = 0
    }
}
