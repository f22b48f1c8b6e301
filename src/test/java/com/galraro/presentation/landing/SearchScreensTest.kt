/*
 * Drives the search screens against the ApiServer test server under Robolectric: typed queries,
 * result taps, long presses that open option sheets, category headers, filter chips and the
 * advanced song form. Most tests build a SearchActivity and wait for its trending list. They then
 * submit a query and poll with runUntil until the expected texts or adapter items appear. A screen
 * that a tap starts is built from the captured intent by opened. The search controller is paused
 * and stopped to match a covered screen. The @After hook clears granted rights, so PlaylistWrite
 * or VideoPlay granted by one test does not carry into the next.
 */
package com.galraro.presentation.landing

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.download.ProductViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.productpicker.AddToPlaylistSheet
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import bottomsheet.BottomSheetOption
import app.search.results.SearchResultsAdapter
import com.galraro.R
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import com.galraro.presentation.touchAt
import com.galraro.presentation.myprofile.standInUser
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.SearchCategory
import com.galraro.data.search.model.RecentSearchResult
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.search.view.SearchCategoryActivity
import com.galraro.presentation.catalogue.grantRights
import com.galraro.presentation.catalogue.ownPlaylist
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.stubs.server.ApiServer
import app.ui.dialog.LoadingDialogHelper
import org.junit.After
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import com.google.android.exoplayer2.ExoPlayer
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.service.music.runUntilPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config

/** Searching the stand-in's catalogue: all types, one category, and the advanced song search. */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest : ShellScreenTest() {

    @After
    fun revokeRights() = ApiServer.ensureStarted().grantedRights.clear()

    @Test
    fun aQueryShowsItsMatchesAndAnUnknownOneShowsNoResults() {
        // setup() runs create, start and resume, so the screen is live before the first query.
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Before a query, the stand-in's trending terms.
        showing(search.binding.searchResults, "Trending", "Aroha Quartet")
        // The true argument submits the query instead of only setting the field's text.
        search.binding.searchView.setQuery("harbour", true)
        showing(search.binding.searchResults, "Harbour Lights")

        // This query is expected to match nothing, so the no-results container becomes visible and
        // the result list is hidden.
        search.binding.searchView.setQuery("zzqqxx", true)
        runUntil("no results", { texts(search.binding.root).toString() }) {
            search.binding.noSearchResultsContainer.visibility == View.VISIBLE
        }
        assertEquals(View.GONE, search.binding.searchResults.visibility)
    }

    @Test
    fun aSearchWhoseResultWasOpenedIsShownAmongTheRecentOnesAfterClearingAndReopening() {
        // The controller is kept so the activity's lifecycle can be stepped by hand after the
        // result has been opened.
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        showing(search.binding.searchResults, "Trending")
        search.binding.searchView.setQuery("ferry", true)
        showing(search.binding.searchResults, "Night Ferry")
        // The test relies on this tap on a result to record "ferry" as a recent search.
        tap(search.binding.searchResults, "Night Ferry")
        // The song's screen is left again with back.
        controller.pause().stop().restart().start().resume()
        // Clearing the query without submitting brings back the suggestion list of recent and
        // trending items instead of results.
        search.binding.searchView.setQuery("", false)
        val suggestions = { screen: SearchActivity -> (screen.binding.searchResults.adapter as SearchResultsAdapter).items }
        // containsAll is used rather than equality because the adapter also holds the trending
        // terms and other rows.
        val recentAndTrending = listOf(SearchCategory.RECENT, RecentSearchResult("ferry"), SearchCategory.TRENDING)
        runUntil("the recent search and the trending terms", { "${suggestions(search)}" }) { suggestions(search).containsAll(recentAndTrending) }

        // A second, newly built screen must show the same entry, so the entry is not held only by
        // the first instance.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        runUntil("the recent search on reopening", { "${suggestions(again)}" }) { suggestions(again).containsAll(recentAndTrending) }
        // Every kept entry is drawn, and the trending section under them.
        showing(again.binding.searchResults, "Recent", "ferry", "Trending")
    }

    @Test
    fun aTappedArtistStationOrUserResultOpensItsScreen() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        val results = search.binding.searchResults
        val adapter = results.adapter as SearchResultsAdapter
        // Each triple gives a query, the result class whose first row is clicked, and the simple
        // class name of the activity that row should start.
        for ((query, kind, screen) in listOf(Triple("lowlands", ArtistSearchResult::class.java, "ArtistActivity"),
                Triple("rock drive", StationSearchResult::class.java, "StationActivity"), Triple("kiri", ProfileSearchResult::class.java, "ProfileActivity"))) {
            search.binding.searchView.setQuery(query, true)
            var row = -1
            // row is assigned inside the predicate, so the index found on the successful poll is
            // the one used below.
            runUntil("a ${kind.simpleName}", { adapter.items.toString() }) { row = adapter.items.indexOfFirst { kind.isInstance(it) }; row >= 0 }
            // The scroll is needed because findViewHolderForAdapterPosition returns null for rows
            // that are not laid out.
            results.scrollToPosition(row)
            runUntil("the row shown") { results.findViewHolderForAdapterPosition(row) != null }
            results.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            var next: Intent? = null
            // nextStartedActivity takes the queued intent off the queue, so the last non-null
            // intent is kept across polls. endsWith matches the screen by its simple class name.
            runUntil("$screen to start") { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className?.endsWith(".$screen") == true }
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun longPressesOnAnArtistWithAStationAndOnAStationOpenTheirSheetsAndTheArtistsLeavesTheUsersStations() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        // The user's stations are recorded before the long presses so the end of the test can show
        // that neither sheet changed them.
        val stations = standInUser(app).collection("stations").toList()
        // The artist's sheet must offer START_STATION, and the station's sheet must offer SHARE
        // and ADD_TO_COLLECTION. The check uses containsAll, so further options are allowed.
        for ((query, name, options) in listOf(Triple("tide", "Tide Engine", listOf(BottomSheetOption.START_STATION)),
                Triple("drive", "Rock Drive", listOf(BottomSheetOption.SHARE, BottomSheetOption.ADD_TO_COLLECTION)))) {
            search.binding.searchView.setQuery(query, true)
            showing(search.binding.searchResults, name)
            val results = search.binding.searchResults
            // Only children that are laid out are searched. The earlier showing call found the
            // name among those same children, so first finds a row.
            val row = (0 until results.childCount).map(results::getChildAt).first { name in texts(it) }
            // A finger held on the row until its sheet shows, then lifted.
            touchAt(row, MotionEvent.ACTION_DOWN)
            // Holding ACTION_DOWN without ACTION_UP lets the long press fire while runUntil
            // advances the looper.
            runUntil("the sheet of $name") { (ShadowDialog.getLatestDialog() as? BottomSheetProductPicker)?.isShowing == true }
            touchAt(row, MotionEvent.ACTION_UP)
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetProductPicker
            // The options adapter is read again on each call and falls back to an empty list while
            // it is not yet attached.
            val items = { (sheet.binding.rvOptions.adapter as? OptionsAdapter)?.items.orEmpty() }
            runUntil("$name's sheet offering $options", { "${items()}" }) { name in texts(sheet.binding.root) && items().containsAll(options) }
            // Without this dismiss, the next pass's isShowing wait would pass at once on this
            // still-open sheet.
            sheet.dismiss()
        }
        // Equal lists before and after show that the long presses added or removed no station.
        assertEquals(stations, standInUser(app).collection("stations").toList())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAlbumsAddToPlaylistOpensThePickerAndTheChosenPlaylistGetsTheAlbumsSongs() {
        // Writing to a playlist needs the PlaylistWrite right on the test server.
        grantRights(app, "PlaylistWrite")
        // The returned value is the key used below to read this playlist from ApiServer's
        // playlists. Track 100 is the first entry of the expected track list.
        val own = ownPlaylist(app, "Lowland Drives", 100)
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        search.binding.searchView.setQuery("flatland", true)
        val results = search.binding.searchResults
        // The row is found again on each call. indexOfFirst gives -1 when no album is listed yet,
        // which finds no view holder and so gives null, so the wait keeps polling instead of
        // failing.
        val album = { (results.adapter as SearchResultsAdapter).items.indexOfFirst { it is AlbumSearchResult }.let(results::findViewHolderForAdapterPosition)?.itemView }
        runUntil("the album's row") { album()?.let(::reachedByTap) == true }
        // A finger held on the row until its sheet shows, then lifted.
        touchAt(album()!!, MotionEvent.ACTION_DOWN)
        runUntil("the album's sheet") { (ShadowDialog.getLatestDialog() as? BottomSheetProductPicker)?.isShowing == true }
        touchAt(album()!!, MotionEvent.ACTION_UP)
        val options = (ShadowDialog.getLatestDialog() as BottomSheetProductPicker).binding.rvOptions
        // indexOf gives -1 when the option is missing, which also yields null through the view
        // holder lookup.
        val add = { (options.adapter as? OptionsAdapter)?.items?.indexOf(BottomSheetOption.ADD_TO_PLAYLIST)?.let(options::findViewHolderForAdapterPosition)?.itemView }
        runUntil("Add to playlist to take a tap") { add()?.let { reachedByTap(it) && "Add to playlist" in texts(it) } == true }
        tapAt(add()!!)
        runUntil("the playlist picker") { (ShadowDialog.getLatestDialog() as? AddToPlaylistSheet)?.isShowing == true }
        // The playlist list is reached by id through the latest dialog, the AddToPlaylistSheet the
        // wait above found showing.
        val playlists = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPlaylists)!!
        // clickable steps down to the first child that has a click listener, so the tap lands on
        // the part of the row that takes it.
        val row = { (0 until playlists.childCount).map(playlists::getChildAt).firstOrNull { "Lowland Drives" in texts(it) }?.let(::clickable) }
        runUntil("the user's playlist to take a tap") { row()?.let(::reachedByTap) == true }
        tapAt(row()!!)
        // The stand-in keeps the album's songs after the playlist's own, and no loading dialog stays.
        runUntil("the album's songs in the playlist", { "${ApiServer.ensureStarted().playlists[own]?.get("tracks")}" }) {
            // The expected value is the playlist's own track followed by the album's three, in
            // that order. Equality fails if the album's tracks are put first or added twice.
            ApiServer.ensureStarted().playlists[own]?.get("tracks") == listOf(100, 130, 131, 132) }
        runUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.add_to_playlist_added) }
        // The dialog field may be null, and comparing with true treats null as not showing.
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true)
    }

    @Test
    fun aQueryFindsArtistsPodcastsEpisodesAndAudiobooks() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        // Each query waits for its expected name before the next query replaces the results.
        for ((query, found) in listOf("tide" to "Tide Engine", "jazz talk" to "Jazz Talk", "lighthouse" to "The Lighthouse Keeper")) {
            search.binding.searchView.setQuery(query, true)
            showing(search.binding.searchResults, found)
        }
    }

    @Test
    fun aCategoryOfTheResultsOpensItsOwnList() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        search.binding.searchView.setQuery("harbour", true)
        // The results replace the trending terms, whose header would otherwise be found first.
        showing(search.binding.searchResults, "Harbour Lights")
        val results = search.binding.searchResults
        val adapter = results.adapter as SearchResultsAdapter
        // The header of the first section of results (the top hit has none to open).
        var header = -1
        runUntil("a section header", { adapter.items.toString() }) {
            // TOP_HIT is skipped, so the first other category header is the one opened.
            header = adapter.items.indexOfFirst { it is SearchCategory && it != SearchCategory.TOP_HIT }; header >= 0 }
        results.scrollToPosition(header)
        runUntil("the header shown") { results.findViewHolderForAdapterPosition(header) != null }
        results.findViewHolderForAdapterPosition(header)!!.itemView.performClick()
        // The category's own screen opens (its insets reach its list) with the query searched.
        val category = opened(SearchCategoryActivity::class.java)
        val extras = category.intent.extras!!
        // No extra key is assumed: any extra whose value equals the query passes.
        assertTrue(extras.toString(), extras.keySet().any { extras.get(it) == "harbour" })
        // It searches that category of the stand-in's catalogue and lists its matches.
        runUntil("the category's matches", { texts(category.binding.root).toString() }) {
            texts(category.binding.searchResults).any { "Harbour Lights" in it } }
        // Its list lies under its toolbar, with no "No results found" over the matches.
        assertFalse(texts(category.binding.root).toString(), "No results found" in texts(category.binding.root))
        // getLocationInWindow fills [x, y], so index 1 is the top edge. For example, a toolbar at
        // y 24 with height 56 needs the list at y 80 or lower.
        val toolbar = IntArray(2).also { category.binding.toolbar.root.getLocationInWindow(it) }
        val list = IntArray(2).also { category.binding.searchResults.getLocationInWindow(it) }
        assertTrue(list[1] >= toolbar[1] + category.binding.toolbar.root.height)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theMixesChipAfterASearchListsTheStationsFoundAndNoOtherKind() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        showing(search.binding.searchResults, "Trending")
        search.binding.searchView.setQuery("rock", true)
        showing(search.binding.searchResults, "Tide Engine", "Rock Drive")
        // The results' chips (All, Artists, Playlists, Mixes) side by side over the list.
        val chips = search.binding.rvSearchFilter
        // A chip matches only when its visible texts are exactly ["Mixes"].
        val mixes = { (0 until chips.childCount).map(chips::getChildAt).firstOrNull { texts(it) == listOf("Mixes") } }
        runUntil("the Mixes chip to take a tap", { texts(chips).toString() }) { mixes()?.let(::reachedByTap) == true }
        tapAt(mixes()!!)
        runUntil("only the station listed", { texts(search.binding.searchResults).toString() }) {
            // The Mixes filter must keep the station and drop the artist and the playlist that the
            // same query found.
            texts(search.binding.searchResults).let { "Rock Drive" in it && "Tide Engine" !in it && "Gym Rock" !in it } }
    }

    @Test
    fun theArtistsAndThePlaylistsHeadersOpenTheirCategoryScreenWhoseRowsOpenTheArtistAndThePlaylist() {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        showing(search.binding.searchResults, "Trending")
        val results = search.binding.searchResults
        val adapter = results.adapter as SearchResultsAdapter
        // "rock" finds five artists and five playlists: a header opens its category from five results on.
        search.binding.searchView.setQuery("rock", true)
        // Each triple gives the header to open, a row name in that category's screen, and the
        // simple name of the screen that row starts.
        for ((category, name, screen) in listOf(Triple(SearchCategory.ARTISTS, "Tide Engine", "ArtistActivity"), Triple(SearchCategory.PLAYLISTS, "Gym Rock", "PlaylistActivity"))) {
            var header = -1
            // indexOf matches the header by equality with the enum value, so only this category's
            // header counts.
            runUntil("the $category header", { adapter.items.toString() }) { header = adapter.items.indexOf(category); header >= 0 }
            results.scrollToPosition(header)
            // The header is tapped by its coordinates, so it must also take a tap at its centre,
            // not just be bound.
            runUntil("the header shown") { results.findViewHolderForAdapterPosition(header)?.itemView?.let(::reachedByTap) == true }
            tapAt(results.findViewHolderForAdapterPosition(header)!!.itemView)
            val categoryScreen = opened(SearchCategoryActivity::class.java)
            // The search screen is stepped to stopped, as when the category screen covers it; it
            // is resumed below after back.
            controller.pause().stop()
            val list = categoryScreen.binding.searchResults
            tapRow(list, name)
            var next: Intent? = null
            runUntil("$screen to start") { next = shadowOf(app).nextStartedActivity ?: next; next?.component?.className?.endsWith(".$screen") == true }
            // Back from the category screen (the tap emptied the search list as it opened), the results are listed again.
            categoryScreen.onBackPressedDispatcher.onBackPressed()
            controller.restart().start().resume()
            showing(results, "Tide Engine")
        }
    }

    @Test
    fun anAdvancedSongSearchOpensTheResultsWithTheFormsQuery() {
        val form = Robolectric.buildActivity(AdvancedSongSearchActivity::class.java).setup().get()
        form.binding.etSong.setText("ferry")
        form.binding.btnSearch.performClick()
        // The results screen opens with the query built from the form.
        val results = opened(AdvancedSearchResultsActivity::class.java)
        // The query travels as a Parcelable extra under this key, and its songName must be the
        // typed text.
        assertEquals("ferry", results.intent.getParcelableExtra<AdvancedSongSearchQuery>("advanced_song_search_query")!!.songName)
        // The stand-in's songs whose name matches are listed.
        showing(results.binding.searchResults, "Night Ferry")
    }

    @Test
    fun aVideoResultOpensThePremiumPlayerWithNoLoadingDialogLeftOverIt() {
        grantRights(app, "VideoPlay")
        // The premium player's service, bound by the player's screen as Android binds it.
        val video = Robolectric.buildService(PremiumVideoPlayerServiceImpl::class.java).create()
        val intent = Intent(app, PremiumVideoPlayerServiceImpl::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.component, video.get().onBind(intent))
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val search = controller.get()
        showing(search.binding.searchResults, "Trending")
        // A second query: the search screen schedules its loading dialog 1.5 s on, which its results call off.
        search.binding.searchView.setQuery("mira", true)
        showing(search.binding.searchResults, "Mira Kale")
        search.binding.searchView.setQuery("late train", true)
        showing(search.binding.searchResults, "Late Train")
        tap(search.binding.searchResults, "Late Train")
        val player = opened(PremiumVideoPlayerActivity::class.java)
        // The player covers the search screen, which Android pauses and stops.
        controller.pause().stop()
        // The player may be unset at first; the nullable cast and the true comparison keep the
        // wait polling until it plays.
        runUntil("the video playing") { (player.playerBinding.playerView.player as ExoPlayer?)?.isPlaying == true }
        idleFor(3000) // a dialog due late would show by now
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true)
        // The service was created by hand here, so it is destroyed by hand.
        video.destroy()
    }

    @Test
    fun anExplicitEpisodeOrSongTappedWhileExplicitContentIsOffIsNotPlayedAndTheExplicitMessageShows() {
        // Explicit content switched off on the player settings; the stand-in marks Piano Stories and Redline explicit.
        val settings = Robolectric.buildActivity(PlayerSettingActivity::class.java, Intent(app, PlayerSettingActivity::class.java)).setup().get()
        // One click must leave the switch off, as the assertion below confirms, so the switch
        // starts on.
        settings.binding.switchExplicitContent.performClick()
        assertFalse(settings.binding.switchExplicitContent.isChecked)
        // refused waits for the explicit-content toast, then resets ShadowToast so the next check
        // cannot pass on this same toast.
        val refused = { name: String ->
            runUntil("the explicit message for $name", { "${ShadowToast.getTextOfLatestToast()} ${diagnostics()}" }) {
                ShadowToast.getTextOfLatestToast() == app.getString(R.string.msg_explicit_not_allowed) }
            ShadowToast.reset()
        }
        // Each one's row among a search's results, then in its category's own list as a search's header opens it.
        for ((query, name, category) in listOf(Triple("piano", "Piano Stories", SearchCategory.EPISODES), Triple("redline", "Redline", SearchCategory.SONGS))) {
            val search = Robolectric.buildActivity(SearchActivity::class.java).setup()
            showing(search.get().binding.searchResults, "Trending")
            search.get().binding.searchView.setQuery(query, true)
            tapRow(search.get().binding.searchResults, name)
            refused(name)
            search.pause().stop()
            val list = Robolectric.buildActivity(SearchCategoryActivity::class.java, Intent(app, SearchCategoryActivity::class.java)
                .putExtra("search_query", query).putExtra("search_category", category.name)).setup().get()
            tapRow(list.binding.searchResults, name)
            refused(name)
        }
        // Nothing was handed to the player, and no tap's loading dialog stays.
        assertEquals(null, service.controller.queue)
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true)
    }

    /** Taps the row of [list] that shows [name] at its centre, once it shows and a tap there reaches it. */
    private fun tapRow(list: ViewGroup, name: String) {
        showing(list, name)
        // The row is looked up again on each call because the list may rebind its children between
        // polls. first throws if the name is no longer shown.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) } }
        runUntil("the $name row to take a tap") { reachedByTap(row()) }
        tapAt(row())
    }

    /** Searches [query] and taps the result that shows [name] at its centre. */
    private fun openResult(query: String, name: String) {
        val controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val results = controller.get().binding.searchResults
        // Trending shows once the screen's first load is done, before the query is typed.
        showing(results, "Trending")
        controller.get().binding.searchView.setQuery(query, true)
        tapRow(results, name)
        // The opened screen covers the search screen, which Android pauses and stops.
        controller.pause().stop()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aStationResultPlaysWithNoLoadingDialogLeftOverIt() {
        // Tapping Chill Mix starts StationActivity. runUntilPage is given that screen, and its
        // result is used as the page whose binding holds the play button.
        openResult("chill", "Chill Mix")
        val page = runUntilPage(opened(StationActivity::class.java))
        runUntil("Play station to take a tap") { reachedByTap(page.binding.playStation) }
        tapAt(page.binding.playStation)
        // The playback state must reach STATE_PLAYING, and diagnostics supplies the message if the
        // wait runs out.
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        idleFor(3000) // a dialog due late would show by now
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aPlaylistResultPlaysFromItsPlayButtonWithNoLoadingDialogLeftOverIt() {
        openResult("slow", "Slow Evenings")
        val list = opened(PlaylistActivity::class.java).binding.rvContent
        // Position 0 of the playlist's list is the header with the play button; the safe cast
        // gives null until that holder is bound.
        val header = { list.findViewHolderForAdapterPosition(0) as? ProductViewHolder }
        runUntil("the play button to take a tap") { header()?.binding?.btnPlay?.let(::reachedByTap) == true }
        tapAt(header()!!.binding.btnPlay)
        runUntil("the playlist playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        idleFor(3000) // a dialog due late would show by now
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true)
    }
}
