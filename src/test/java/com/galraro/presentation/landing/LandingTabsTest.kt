package com.galraro.presentation.landing

import android.support.v4.media.MediaMetadataCompat
import android.graphics.Rect
import android.view.ViewGroup
import android.widget.TextView
import com.galraro.presentation.showsWord
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import android.os.Looper
import android.view.MotionEvent
import com.galraro.presentation.touchAt
import com.galraro.presentation.worded
import com.galraro.presentation.player.view.PlayerSettingActivity
import android.widget.ImageView
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.player.view.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.robolectric.annotation.Config
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.download.ProductViewHolder
import app.productpicker.AddToPlaylistSheet
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import app.productpicker.PlaylistEditSheet
import app.productpicker.ProductSheet
import app.productlist.adapter.CreateItemViewHolder
import org.robolectric.Shadows.shadowOf
import app.tracklist.TrackViewHolder2
import bottomsheet.BottomSheetOption
import bottomsheet.CollectionStatus
import clicks.CLICK_DEBOUNCE_MS
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.presentation.catalogue.grantRights
import com.galraro.presentation.catalogue.ownPlaylist
import com.galraro.presentation.catalogue.layOut
import com.galraro.presentation.catalogue.drag
import app.tracklist.TrackViewHolder
import com.galraro.presentation.playlist.view.PlaylistActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.support.v4.media.session.PlaybackStateCompat
import com.galraro.presentation.station.view.StationActivity
import android.view.View
import app.callbacks.ArtistOverviewView
import app.feed.view.FeedTabsView
import app.home2.LibraryView
import app.home2.StationPageHolder
import com.galraro.presentation.myprofile.standInUser
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import app.productlist.adapter.ProductListAdapter
import app.service.ViewPagerAdapter
import app.settings.FenriRixSettingsView
import com.galraro.R
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.initialisation.view.SplashActivity
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.service.music.runUntilPage
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The landing screen's tabs as its config shows them, the library's lists, a shelf item opened, the family landing, the recents of a play and the mini player. */
@RunWith(RobolectricTestRunner::class)
class LandingTabsTest : ShellScreenTest() {

    /** The landing screen's library tab, selected as a user taps it. */
    private fun library(landing: LandingActivity): LibraryView {
        landing.tabs.getTabAt(1)!!.select()
        runUntil("the library tab") { landing.viewpager.currentItem == 1 }
        return landing.viewPagerAdapter.getPageView(1) as LibraryView
    }

    @Test
    fun tabsSwitchToTheLibraryWithTheFavouritesAndToTheConnectFeed() {
        app.appComponent.getAlbumFacadeProvider().get().albumRepository.addToCollection(13).blockingGet()
        val landing = openLanding()
        assertEquals(listOf("Home", "Library", "Connect"), (0 until landing.tabs.tabCount).map { landing.tabs.getTabAt(it)?.text })

        val library = library(landing)
        // Its recent section is titled once.
        assertEquals(1, texts(library.binding.root).count { it == "Recent" })
        library.binding.albumItem.performClick()
        val albums = opened(ProductListActivity::class.java)
        assertEquals("FAV_ALBUMS", albums.intent.getSerializableExtra("product_list_type").toString())
        showing(albums.binding.recyclerViewProducts, "Flatland")

        landing.tabs.getTabAt(2)!!.select()
        runUntil("the connect tab") { landing.viewpager.currentItem == 2 }
        // The feed's suggested users come from the stand-in's users.
        showing(landing.viewPagerAdapter.getPageView(2) as FeedTabsView, "Demo Listener")
    }

    @Test
    fun theLibrarysSongsPageThroughTheCollectionAsTheListScrolls() {
        val tracks = app.appComponent.getAlbumFacadeProvider().get().trackRepository
        val songs = listOf(100, 101, 102, 110, 111, 112, 120, 121, 130, 131, 132)
        songs.forEach { tracks.addTrackToCollection(it, false, false).blockingGet() }
        val landing = openLanding()
        library(landing).binding.songItem.performClick()
        val list = opened(ProductListActivity::class.java)
        assertEquals("FAV_SONGS", list.intent.getSerializableExtra("product_list_type").toString())
        // A page is as many rows as fill the screen; scrolling to its end asks the stand-in for the next.
        val products = list.binding.recyclerViewProducts
        val adapter = products.adapter as ProductListAdapter
        runUntil("every song, page by page", { "${adapter.products.size} of ${songs.size}" }) {
            products.scrollToPosition(adapter.itemCount - 1); adapter.products.size == songs.size }
        assertTrue(list.presenter.listPageSize in 1 until songs.size)
    }

    @Test
    fun theLibrarysArtistsListTheFollowedArtistsWhosePageListsItsTracks() {
        app.appComponent.getCatalogRepositoryHubProvider().get().artistRepository.followArtists(arrayListOf(1)).blockingGet()
        val landing = openLanding()
        library(landing).binding.artistItem.performClick()
        val list = opened(ProductListActivity::class.java)
        assertEquals("FOLLOWED_ARTISTS", list.intent.getSerializableExtra("product_list_type").toString())
        showing(list.binding.recyclerViewProducts, "Aroha Quartet")

        // The artist's page lists its popular tracks in full (the latest and the videos come the same way).
        tap(list.binding.recyclerViewProducts, "Aroha Quartet")
        val artist = opened(ArtistActivity::class.java)
        val pages = artist.binding.viewPager.adapter as ViewPagerAdapter
        runUntil("the overview") { pages.viewsByPosition[0] != null }
        val overview = pages.viewsByPosition[0] as ArtistOverviewView
        showing(overview.binding.popularTracksList, "Harbour Lights")
        overview.binding.artistsTrendingViewMore.performClick()
        val tracks = opened(ProductListActivity::class.java)
        assertEquals("ARTIST_TRACKS", tracks.intent.getSerializableExtra("product_list_type").toString())
        showing(tracks.binding.recyclerViewProducts, "Harbour Lights", "Southerly", "Night Ferry")
    }

    @After
    fun revokeRights() = ApiServer.ensureStarted().grantedRights.clear()

    @Test
    fun aPlaylistMadeFromATracksSheetCountsInTheLibraryAndItsScreenShowsItsTracksReorderRenameDeletionAndStars() {
        grantRights(app, "PlaylistWrite")
        val server = ApiServer.ensureStarted()
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(app, LandingActivity::class.java)).setup()
        // The library page is built with the landing, off screen, and loads its counts then; the user taps Library once it has.
        runUntil("the library page's counts") { (landing.get().viewPagerAdapter.getPageView(1) as? LibraryView)?.binding?.tvFavouritedPlaylistCount?.text?.isNotEmpty() == true }
        val library = library(landing.get())
        runUntil("the count on screen", { library.binding.tvFavouritedPlaylistCount.text.toString() }) { library.binding.tvFavouritedPlaylistCount.isShown && library.binding.tvFavouritedPlaylistCount.text.toString() == "(0)" }
        // A track's sheet on the album screen, which covers the landing: add to playlist, then a new playlist from the empty list.
        landing.pause().stop()
        val album = openAlbum(10)
        layOut(album.binding.trackList)
        (album.binding.trackList.findViewHolderForAdapterPosition(0) as TrackViewHolder2).binding.btnMore.performClick()
        sheetOption(BottomSheetOption.ADD_TO_PLAYLIST).performClick()
        val choice = ShadowDialog.getLatestDialog() as AddToPlaylistSheet
        runUntil("the empty list") { choice.findViewById<View>(R.id.tvMyPlaylistEmpty)!!.isShown }
        choice.findViewById<View>(R.id.ivAdd)!!.performClick()
        (ShadowDialog.getLatestDialog() as PlaylistEditSheet).run { binding.editTextTitle.setText("Road Trip"); binding.buttonAction.performClick() }
        // The sheet's track is added once the playlist is kept; the test's two come after it.
        runUntil("the stand-in keeping it with the track") { server.playlists.values.any { it["name"] == "Road Trip" && (it["tracks"] as? List<*>)?.contains(100) == true } }
        runUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.add_to_playlist_added) }
        val id = server.playlists.entries.first { it.value["name"] == "Road Trip" }.key
        (app.component().playlistRepositoryProvider.get().playlistRepository as PlaylistRepositoryImpl).servicesApi.addTracks(id, listOf(101, 102)).blockingGet()

        // Back on the landing, the library counts it and lists it among the playlists.
        album.onBackPressedDispatcher.onBackPressed()
        runUntil("the album screen closing") { album.isFinishing }
        landing.restart().resume()
        runUntil("the count", { library.binding.tvFavouritedPlaylistCount.text.toString() }) { library.binding.tvFavouritedPlaylistCount.isShown && library.binding.tvFavouritedPlaylistCount.text.toString() == "(1)" }
        library.binding.playlistItem.performClick()
        val playlists = opened(ProductListActivity::class.java).binding.recyclerViewProducts
        showing(playlists, "Road Trip")
        tap(playlists, "Road Trip")
        val screen = opened(PlaylistActivity::class.java)
        runUntil("its three tracks", { "${screen.binding.tvTrackCount.text}" }) { screen.presenter.tracks.size == 3 && "3" in screen.binding.tvTrackCount.text }

        // The first row's handle dragged below the second: the stand-in keeps the new order.
        layOut(screen.binding.rvContent)
        val first = (screen.binding.rvContent.findViewHolderForAdapterPosition(1) as TrackViewHolder)
        drag(screen.binding.rvContent, first.binding.flDragAndDrop, first.itemView.height * 3 / 2)
        runUntil("the new order", { "${server.playlists[id]?.get("tracks")}" }) { server.playlists[id]?.get("tracks") == listOf(101, 100, 102) }

        layOut(screen.binding.rvContent)
        (screen.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.buttonMore.performClick()
        sheetOption(BottomSheetOption.CHANGE_PLAYLIST_NAME).performClick()
        (ShadowDialog.getLatestDialog() as PlaylistEditSheet).run { binding.editTextTitle.setText("Late Drive"); binding.buttonAction.performClick() }
        runUntil("the new title") { server.playlists[id]?.get("name") == "Late Drive" && screen.supportActionBar?.title == "Late Drive" && screen.binding.tvTitle.text.toString() == "Late Drive" }
        idleFor(CLICK_DEBOUNCE_MS)
        layOut(screen.binding.rvContent)
        (screen.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.buttonMore.performClick()
        sheetOption(BottomSheetOption.REMOVE_PLAYLIST).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil("the screen closing") { !server.playlists.containsKey(id) && screen.isFinishing }
        assertEquals("The playlist was deleted", ShadowToast.getTextOfLatestToast())

        // Another user's playlist and an album that the stand-in keeps show a lit star.
        val other = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java).putExtra("playlist_id", 202)).setup().get()
        runUntil("the playlist's state") { other.inCollection == false }
        other.binding.ivStar.performClick()
        runUntil("the star kept") { server.users.values.any { 202 in it.collection("playlists") } && other.inCollection == true }
        app.appComponent.getAlbumFacadeProvider().get().albumRepository.addToCollection(10).blockingGet()
        runUntil("the album's star") { openAlbum(10).albumInCollection == true }
    }

    /** The row of [option] in the product sheet shown last, once it lists it. */
    private fun sheetOption(option: BottomSheetOption): View {
        idleFor(100)
        val options = (ShadowDialog.getLatestDialog() as BottomSheetProductPicker).binding.rvOptions
        runUntil("the sheet's $option") { option in (options.adapter as OptionsAdapter).items }
        layOut(options)
        return options.findViewHolderForAdapterPosition((options.adapter as OptionsAdapter).items.indexOf(option))!!.itemView
    }

    @Test
    fun anAlbumOfAHomeShelfOpensTheAlbumScreen() {
        val landing = openLanding()
        val home = landing.viewPagerAdapter.getPageView(0) as HomeView
        showing(home, "New releases", "Flatland")
        tap(home, "Flatland")
        val album = opened(AlbumActivity::class.java)
        runUntil("the album's tracks") { album.presenter.tracks != null }
        assertEquals("Flatland", album.presenter.album!!.name)
    }

    @Test
    fun aHomeShelfsSeeAllOpensItsList() {
        val home = openLanding().viewPagerAdapter.getPageView(0) as HomeView
        showing(home, "New releases")
        var seeAll: View? = null
        runUntil("a shelf heading's see all") { seeAll = home.findViewWithTag("seeall_imageview"); seeAll != null }
        (seeAll!!.parent as View).performClick()
        // The list opens showing the shelf's albums (the test ends on them loaded, so nothing it started runs on).
        showing(opened(ProductListActivity::class.java).binding.recyclerViewProducts, "Flatland")
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aCarouselStarTappedAsTheHomeScreenPausesFollowsOnceItResumesAndTheNextTapUnfollows() {
        // The landing with the home carousel's station pages: the third (station 501) has a star; a new user follows no station.
        val landing = Robolectric.buildActivity(LandingActivity::class.java, Intent(app, LandingActivity::class.java).putExtra("enable_station_carousel", true)).setup()
        val home = landing.get().viewPagerAdapter.getPageView(0) as HomeView
        val pages = home.binding.pagesList
        var star: ImageView? = null
        fun starShows(icon: Int) = star?.drawable?.let { shadowOf(it).createdFromResId } == icon
        // The star's state is the collection lookup's answer (a bind shows the plain star until it comes).
        runUntil("the station page's star and whether it is followed") {
            pages.scrollToPosition(2)
            star = (pages.findViewHolderForAdapterPosition(2) as? StationPageHolder)?.binding?.ivStar
            star?.let(::reachedByTap) == true && home.presenter.stationMap[501] == false
        }
        // The follow's request waits on a slow network while the screen pauses and resumes.
        val held = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { held }
        try { tapAt(star!!) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        landing.pause().resume()
        held.triggerActions()
        val toast = { "${ShadowToast.getTextOfLatestToast()}" }
        runUntil("the follow", toast) { toast().startsWith("Added to") && starShows(R.drawable.ic_star_filled) && 501 in standInUser(app).collection("stations") }
        tapAt(star!!)
        runUntil("the unfollow", toast) { toast().startsWith("Removed from") && starShows(R.drawable.ic_favorites_active) && 501 !in standInUser(app).collection("stations") }
    }

    @Test
    fun aFamilyProfileLandsOnItsOwnHomeAndProfileTabs() {
        val family = app.createSubcomponent().editFenriRixPresenterProvider.get().facade
        val kid = family.fenriRixRepository.createProfile(family.userRepository.currentUser!!.userId, "Kid", null,
            family.deviceRepository.getDevice()).blockingGet()
        family.switchProfile(kid).blockingGet()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val landing = opened(FenriRixLandingActivity::class.java)

        assertEquals(2, landing.tabs.tabCount)
        showing(landing.viewPagerAdapter.getPageView(0) as HomeView, "New releases", "Flatland")
        // The toolbar's edit and sign-out show their words and take a tap at their centre.
        assertTrue(showsWord(landing.ibEditArtists, "Edit") && showsWord(landing.findViewById(com.galraro.R.id.ib_logout), "Sign out"))
        landing.tabs.getTabAt(1)!!.select()
        runUntil("the profile tab") { landing.viewPager.currentItem == 1 }
        // Its own account page (family profiles are listed only once parental control is on).
        showing(landing.viewPagerAdapter.getPageView(1) as FenriRixSettingsView, app.getString(com.galraro.R.string.acct_profile_btn_sign_out))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPlaylistCreatedFromTheLibraryOpensItsScreenOnce() {
        grantRights(app, "PlaylistWrite")
        val library = library(openLanding())
        // The user taps the starred playlists' Create tile, names the playlist and taps Save.
        var create: CreateItemViewHolder? = null
        runUntil("the Create tile", { create?.itemView.let { "holder=$create shown=${it?.isShown} at=${it?.let { v -> IntArray(2).also(v::getLocationInWindow).toList() }} window=${library.rootView.height} items=${library.binding.starredPlaylists.adapter?.itemCount}" } }) { create = library.binding.starredPlaylists.findViewHolderForAdapterPosition(0) as? CreateItemViewHolder; create?.binding?.flCreate?.let(::reachedByTap) == true }
        tapAt(create!!.binding.flCreate)
        (ShadowDialog.getLatestDialog() as PlaylistEditSheet).run { binding.editTextTitle.setText("Night Drive"); tapAt(binding.buttonAction) }
        val started = mutableListOf<Intent>()
        fun collect() = generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
        runUntil("the playlist screen to start") { collect(); started.any { it.component?.className == PlaylistActivity::class.java.name } }
        val screen = Robolectric.buildActivity(PlaylistActivity::class.java, started.last { it.component?.className == PlaylistActivity::class.java.name }).setup().get()
        runUntil("its title") { screen.binding.tvTitle.text.toString() == "Night Drive" }
        collect()
        assertEquals(1, started.count { it.component?.className == PlaylistActivity::class.java.name })
    }

    @Test
    fun theLibrarysRecentShelfListsAPlayedStationWhoseRowOpensIt() {
        // The user owns a playlist (one of the shelf's sources lists the user's playlists).
        ownPlaylist(app, "Night Drive", 100)
        // A station played from its screen (the shelf reads played stations, artists, playlists, audiobooks and tracks).
        val station = Robolectric.buildActivity(StationActivity::class.java, Intent(app, StationActivity::class.java).putExtra("station_id", 500)).setup().get()
        runUntilPage(station).binding.playStation.performClick()
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        val shelf = library(openLanding()).binding
        // Its sources (the user's playlists, the played items, ...) answer: the shelf lists the station with no Retry.
        showing(shelf.rvRecent, "Aroha Quartet Radio")
        assertFalse(texts(shelf.root).toString(), shelf.recentError.isShown)
        tap(shelf.rvRecent, "Aroha Quartet Radio")
        runUntilPage(opened(StationActivity::class.java))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPlaylistFromTheLibrarysRecentRowListsItsTracksReadsItsFollowAndPlays() {
        // Soft Rock followed: the library's recent row lists it, and its row opens it with the parcelled playlist.
        (app.component().playlistRepositoryProvider.get().playlistRepository as PlaylistRepositoryImpl).servicesApi.addToCollection(204).blockingGet()
        val shelf = library(openLanding()).binding
        showing(shelf.rvRecent, "Soft Rock")
        tapRow(shelf.rvRecent, "Soft Rock")
        val screen = opened(PlaylistActivity::class.java)
        val list = screen.binding.rvContent
        runUntil("its tracks and its followed star", { texts(list).toString() }) {
            texts(list).containsAll(listOf("Wide Sky", "Harvest", "Flatland")) && screen.binding.ivStar.contentDescription == "Unfollow" }
        tapRow(list, "Harvest")
        runUntil("the track playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING && title() == "Harvest" }
    }

    /** A tap at the centre of the row of [list] that shows [text] (looked up anew: a rebind draws it anew), once a tap there reaches it. */
    private fun tapRow(list: androidx.recyclerview.widget.RecyclerView, text: String) {
        val row = { clickable((0 until list.childCount).map(list::getChildAt).first { text in texts(it) }) }
        runUntil("the row of $text") { reachedByTap(row()) }
        tapAt(row())
    }

    @Test
    fun theRecentsOpenFromTheLibraryWithAPagePerPlayedType() {
        // An album played from the album screen goes into the play history.
        playAlbum(13)
        val landing = openLanding()
        landing.tabs.getTabAt(1)!!.select()
        (landing.viewPagerAdapter.getPageView(1) as LibraryView).binding.recentTitleContainer.performClick()
        val recent = opened(RecentActivity::class.java)
        // One tab and page a type (artists, tracks, albums, ...), each listing what was played of it.
        assertEquals(8, recent.binding.tabs.tabCount)
        val pages = (0 until recent.binding.tabs.tabCount).map { recent.viewPagerAdapter.getPageView(it) as View }
        // The playlists page too (its source answers to PLAYLIST), empty before anything was played.
        runUntil("the playlists page", { pages.map(::texts).toString() }) { pages.any { app.getString(R.string.emptyState_playlist_title) in texts(it) } }
        // The albums page lists the album just played.
        runUntil("the played album", { pages.map(::texts).toString() }) { pages.any { "Flatland" in texts(it) } }
    }

    /** Album 10 playing, and the landing screen's mini player once its sheet holds one; [paused] pauses it there. */
    private fun playingAlbumsMiniPlayer(paused: Boolean = false): CollapsedPlayerContentView {
        playAlbum(10)
        val sheet = openLanding().findPlayerLifecycle()!!.playerView!!
        var mini: CollapsedPlayerContentView? = null
        runUntil("the mini player") { mini = sheet.contentViewsOf.filterIsInstance<CollapsedPlayerContentView>().singleOrNull(); mini != null }
        if (paused) {
            transportControls().onPause()
            deliverCommands()
            runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        }
        return mini!!
    }

    @Test
    fun theMiniPlayerShowsThePlayingTrackItsButtonPausesAndResumesItAndItsSkipMovesOn() {
        val mini = playingAlbumsMiniPlayer()
        showing(mini, "Harbour Lights")
        assertTrue("the title row lies in the sheet's peek", mini.collapsedBinding!!.trackList.getGlobalVisibleRect(Rect()))
        // While the track plays, the play/pause button shows (not the loading bar) and pauses it.
        idleFor(500)
        val playButton = mini.findViewById<View>(R.id.playButton)
        assertTrue(playButton.isShown && playButton.alpha == 1f && !mini.findViewById<View>(R.id.trackLoadingBar).isShown)
        // Its word is what its next tap does: Pause while the track plays, Play once paused.
        assertTrue(showsWord(playButton, "Pause"))
        playButton.performClick()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        idleFor(500)
        assertTrue(showsWord(playButton, "Play"))
        playButton.performClick()
        deliverCommands()
        runUntil("playing again", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        // Its skip moves the music service on to the queue's next track.
        val next = service.controller.queue!!.currentIndex + 1
        mini.findViewById<View>(R.id.skipButton).performClick()
        deliverCommands()
        runUntil("the next track", ::diagnostics) { service.controller.queue!!.currentIndex == next && state() == PlaybackStateCompat.STATE_PLAYING }
        showing(mini, title()!!)
    }

    @Test
    fun afterAFailedStreamTheMiniPlayersPlayButtonPlaysTheTrackAgain() {
        val mini = playingAlbumsMiniPlayer()
        // The next track's stream fails: the stand-in refuses its media file.
        val server = ApiServer.ensureStarted()
        server.refuseMedia = true
        try {
            mini.findViewById<View>(R.id.skipButton).performClick()
            deliverCommands()
            runUntil("the stream's error", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        } finally {
            server.refuseMedia = false
        }
        val failed = service.controller.queue!!.currentIndex
        idleFor(500)
        assertEquals(PlaybackStateCompat.STATE_ERROR, state())
        val playButton = mini.findViewById<View>(R.id.playButton)
        assertTrue(playButton.isShown && playButton.isClickable)
        playButton.performClick()
        deliverCommands()
        runUntil("the failed track playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING && service.controller.queue!!.currentIndex == failed }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun afterNextTheExpandedPlayerShowsTheNextTracksOwnLength() {
        val expanded = expand(playingAlbumsMiniPlayer(paused = true))
        // Album 10's tracks are 4, 5 and 4 s long: each next one's length differs from the one before.
        val next = service.controller.queue!!.run { tracks[currentIndex + 1] }
        tapAt(expanded.findViewById(R.id.bt_skip_next))
        deliverCommands()
        showing(expanded, next.name, extensions.formatTime(next.duration * 1000L, app))
    }

    /** Album 10 playing and paused, the player expanded by a tap, and its More tapped at its centre once a tap reaches it. */
    private fun tapPlayingTracksMore() {
        val expanded = expand(playingAlbumsMiniPlayer(paused = true))
        runUntil("more reached by a tap") { reachedByTap(expanded.binding.playerMore) }
        tapAt(expanded.binding.playerMore)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theExpandedPlayersMoreOpensThePlayingTracksSheetEndingWithItsPlayCount() {
        tapPlayingTracksMore()
        val id = service.controller.queue!!.run { tracks[currentIndex].id }
        var sheet: BottomSheetProductPicker? = null
        runUntil("the track's sheet") { sheet = ShadowDialog.getShownDialogs().filterIsInstance<BottomSheetProductPicker>().lastOrNull(); sheet?.isShowing == true }
        // The sheet loads the track by id; its extra info ends with the track's play count as the stand-in counts it.
        val plays = { ApiServer.ensureStarted().playCounts[id] ?: 0 }
        runUntil("the play count", { "${sheet!!.binding.tvExtraInfo.text} (${plays()})" }) { sheet!!.binding.tvExtraInfo.text.endsWith(" \u2022 \u25b6 ${plays()}") }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theExpandedPlayersMoreCreditsListThePlayingTracksPerformerAndCloseShutsThem() {
        tapPlayingTracksMore()
        val artist = service.mediaSession.controller.metadata!!.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        // Credits, the sheet's last option, scrolled to as a finger would.
        var credits: View? = null
        runUntil("credits reached by a tap") {
            val options = (ShadowDialog.getLatestDialog() as BottomSheetProductPicker).binding.rvOptions
            val at = (options.adapter as OptionsAdapter).items.indexOf(BottomSheetOption.CREDITS)
            if (at >= 0) options.scrollToPosition(at)
            credits = options.findViewHolderForAdapterPosition(at)?.itemView
            credits?.let(::reachedByTap) == true
        }
        // The track's collection status lands between the finger's lift and the tap's handling: the options wait to be
        // redrawn, and the tap still opens the credits.
        touchAt(credits!!, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
        (ShadowDialog.getLatestDialog() as BottomSheetProductPicker).updateCollectionStatus(CollectionStatus.NOT_IN_COLLECTION)
        shadowOf(Looper.getMainLooper()).idle()
        // The credits sheet lists the track's contributor as the stand-in serves it, the loading dialog gone.
        var sheet: ProductSheet? = null
        runUntil("the credits", { "${ShadowToast.getTextOfLatestToast()}" }) {
            sheet = ShadowDialog.getShownDialogs().filterIsInstance<ProductSheet>().lastOrNull { it.isShowing }
            sheet?.creditsBinding?.rvCredits?.getChildAt(0)?.let { it.isShown && it.height > 0 && texts(it) == listOf(artist, "Performer") } == true
        }
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it.javaClass == android.app.Dialog::class.java })
        assertTrue(showsWord(sheet!!.creditsBinding.ivCross, "Close"))
        tapAt(sheet!!.creditsBinding.ivCross)
        runUntil("the credits closed") { !sheet!!.isShowing }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTapOnTheMiniPlayerOpensTheExpandedPlayerWithTheTrackAndBackClosesIt() {
        val mini = playingAlbumsMiniPlayer(paused = true)
        val artist = service.mediaSession.controller.metadata!!.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        showing(mini, title()!!)
        val sheet = mini.parent as PlayerView
        val expanded: ExpandedPlayerContentView? = expand(mini)
        fun onScreen(view: View): List<View> = if (!view.getGlobalVisibleRect(Rect())) emptyList() else
            listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { onScreen(view.getChildAt(it)) } else emptyList()
        val shown = onScreen(expanded!!)
        assertTrue(listOf(title()!!, artist).all { text -> shown.any { it is TextView && it.text.toString() == text } })
        // Its total time is the track's length.
        val length = service.mediaSession.controller.metadata!!.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        assertEquals(extensions.formatTime(length, app), expanded!!.binding.songDuration.text.toString())
        assertTrue(length >= 1000 && expanded!!.binding.songDuration in shown)
        assertTrue(listOf(R.id.playButton, R.id.bt_skip_previous, R.id.bt_skip_next).all { reachedByTap(expanded!!.findViewById(it)) })
        // Paused, its play button reads Play.
        assertTrue(showsWord(expanded!!.findViewById(R.id.playButton), "Play"))
        // Shuffle and repeat, each tapped at its centre, switch their mode, and the button shows the new one
        // (shuffle for a user with the sequential-play right: without it, the tap shows the player's dialog instead).
        grantRights(app, "SequentialPlayback")
        val controller = service.mediaSession.controller
        for ((id, mode) in listOf(R.id.bt_shuffle to { controller.shuffleMode }, R.id.bt_repeat to { controller.repeatMode })) {
            val button = expanded!!.findViewById<ImageView>(id)
            val (before, drawn) = mode() to button.drawable
            tapAt(button)
            deliverCommands()
            runUntil("${button.contentDescription} switched", ::diagnostics) { mode() != before && button.drawable !== drawn }
        }
        // Its more, favourite and settings show their words and take a tap; settings opens the player's settings, whose
        // sleep timer a tap sets.
        expanded!!.binding.run { assertTrue(listOf(playerMore, playerFavourite, ivPlayerSettings).all { worded(it) && reachedByTap(it) }) }
        tapAt(expanded!!.binding.ivPlayerSettings)
        val settings = opened(PlayerSettingActivity::class.java)
        tapAt(settings.binding.llRowSleepAfter)
        val timer = ShadowDialog.getShownDialogs().last { it.javaClass.simpleName == "TickedOptionsBottomSheet" }.window!!.decorView
        showing(timer, app.getString(R.string.sleep_timer_15_minutes))
        tap(timer, app.getString(R.string.sleep_timer_15_minutes))
        deliverCommands()
        runUntil("the sleep timer set") { service.controller.sleepTimerEndTimestamp > System.currentTimeMillis() + 14 * 60_000L }
        settings.finish()
        (sheet.context as LandingActivity).onBackPressedDispatcher.onBackPressed()
        runUntil("the mini player again", { "${sheet.bottomSheetBehaviour?.state} ${sheet.contentViewsOf}" }) {
            sheet.bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED && sheet.contentViewsOf.singleOrNull() is CollapsedPlayerContentView
        }
    }
}
