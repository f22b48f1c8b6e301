package com.galraro.presentation.catalogue

import clicks.CLICK_DEBOUNCE_MS
import com.galraro.presentation.myprofile.texts
import com.galraro.R
import com.galraro.presentation.tapAt
import com.galraro.presentation.showsWord
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import app.tracklist.TrackAdapter
import app.tracklist.TrackListAdapter
import app.tracklist.TrackViewHolder
import app.tracklist.TrackViewHolder2
import bottomsheet.BottomSheetOption
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.request.PlaylistInfo
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity
import android.support.v4.media.session.PlaybackStateCompat
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.worded
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import app.download.ProductViewHolder
import app.premium.PremiumDialog
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.webview.view.RoutingWebViewActivity
import org.robolectric.Shadows.shadowOf
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.nextStarted
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.service.music.runUntilPage
import com.galraro.stubs.server.ApiServer
import com.galraro.application.TunedApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.annotation.Config
import org.junit.Assert.assertFalse
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import org.robolectric.Shadows.shadowOf
import com.galraro.presentation.album.view.AlbumActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Lays [list] out at a phone's size, so its rows can be found and tapped. */
internal fun layOut(list: RecyclerView) {
    val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
    list.measure(exactly(1080), exactly(1920))
    list.layout(0, 0, 1080, 1920)
}

/** A finger on [handle] that drags it [by] pixels down [list] and lets go. */
internal fun drag(list: RecyclerView, handle: View, by: Int) {
    val at = Rect(0, 0, handle.width, handle.height).also { list.offsetDescendantRectToMyCoords(handle, it) }
    val down = SystemClock.uptimeMillis()
    listOf(MotionEvent.ACTION_DOWN to 0, MotionEvent.ACTION_MOVE to 1, MotionEvent.ACTION_MOVE to by, MotionEvent.ACTION_UP to by).forEach { (action, dy) ->
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.exactCenterX(), at.exactCenterY() + dy, 0)
        list.dispatchTouchEvent(event)
        event.recycle()
    }
    idleFor(100)
}

/**
 * The catalogue screens as the app opens them (with their callers' extras), driven by the user's
 * taps against the API stand-in: what they play through the music service and what the stand-in
 * keeps of their actions.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueScreensTest : SignedInPlayerTest() {

    private val server get() = ApiServer.ensureStarted()

    private fun <T : android.app.Activity> open(type: Class<T>, vararg extras: Pair<String, Any>): T {
        val intent = Intent(app, type)
        extras.forEach { (k, v) -> if (v is Int) intent.putExtra(k, v) else intent.putExtra(k, v as Boolean) }
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The holders of [list]'s rows, laid out. */
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        layOut(list)
        return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
    }

    @After
    fun revokeRights() = server.grantedRights.clear()

    @Test
    fun theStationScreenPlaysTheStationShowsSimilarOnesAndKeepsItAsAFavourite() {
        val screen = open(StationActivity::class.java, "station_id" to 500)
        val overview = runUntilPage(screen)
        runUntil("the similar stations") { "Chill Mix" in texts(overview.binding.similarList) }

        overview.binding.playStation.performClick()
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }

        screen.binding.ivStar.performClick()
        runUntil("the stand-in keeping the station") { server.users.values.any { 500 in it.collection("stations") } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anAccountSignedInOnTheEmailLoginScreenPlaysAStation() {
        val login = open(EmailLoginActivity::class.java)
        login.binding.etEmail.setText("kiri@example.com")
        login.binding.etPassword.setText("kiri1234")
        idleFor(1000)
        tapAt(login.binding.flLogin)
        nextStarted(app, "the landing", LandingActivity::class.java)
        // This device is the account's now: the station's stream is asked for it and plays.
        val page = runUntilPage(open(StationActivity::class.java, "station_id" to 502))
        tapAt(page.binding.playStation)
        runUntil("the station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
    }

    @Test
    fun theAlbumsStarKeepsTheAlbumAndASecondTapTakesItBack() {
        val screen = openAlbum(10)
        val user = server.users.getValue((app.applicationComponent as app.di2.AppComponent).dataStore.currentUser!!.userId)
        runUntil("the album's state") { screen.albumInCollection == false && screen.binding.ivStar.isShown }
        screen.binding.ivStar.performClick()
        runUntil("the album kept") { 10 in user.collection("releases") && screen.presenter.offlineObservable == null }
        idleFor(CLICK_DEBOUNCE_MS)
        screen.binding.ivStar.performClick()
        runUntil("the album taken back") { 10 !in user.collection("releases") && screen.albumInCollection == false }
    }

    @Test
    fun aStationForSubscribersOnlyIsRefusedWhenPlayedFromItsScreen() {
        val screen = open(StationActivity::class.java, "station_id" to 503)
        runUntilPage(screen).binding.playStation.performClick()
        runUntil("the refusal", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_APP_ERROR, service.mediaSession.controller.playbackState!!.errorCode)
    }

    @Test
    fun anUnpaidUsersPlayOnTheAlbumScreenShowsThePremiumOfferAndPlaysOnceTheTokenHasTheRight() {
        val screen = openAlbum(10)
        // A device starts the screen in its manifest's orientation (portrait); Robolectric leaves it unset.
        screen.requestedOrientation = app.packageManager.getActivityInfo(screen.componentName, 0).screenOrientation
        screen.binding.buttonPlayAlbum.performClick()
        idleFor(100)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue("$offer", offer is PremiumDialog && offer.isShowing)
        assertEquals(null, state())
        // The offer is built over the album: its title and details, and its Close, showing its word, closes it at a tap.
        assertTrue(offer.findViewById<View>(R.id.textViewTitle).isShown && offer.findViewById<View>(R.id.textViewDetails).isShown)
        assertTrue(showsWord(offer.findViewById(R.id.buttonClose), "Close"))
        // Its Upgrade shows its word on a button shape that stands out from the panel.
        val upgrade = offer.findViewById<View>(R.id.buttonUpgrade)
        val panel = (offer.findViewById<View>(R.id.llContent).background as ColorDrawable).color
        assertTrue(showsWord(upgrade, app.getString(R.string.user_label_upgrade)) && ColorUtils.calculateContrast(upgrade.backgroundTintList!!.getColorForState(upgrade.drawableState, 0), panel) >= 3)
        tapAt(offer.findViewById(R.id.buttonClose))
        runUntil("the offer closed") { !offer.isShowing }
        // Offered again, its Upgrade opens the subscription website in the routing web page.
        screen.binding.buttonPlayAlbum.performClick()
        idleFor(100)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonUpgrade).also { assertTrue(it.isShown) }.performClick()
        var website: Intent? = null
        runUntil("the subscription website") { website = shadowOf(screen).nextStartedActivity; website?.component?.className == RoutingWebViewActivity::class.java.name }
        // The stand-in serves the website under the hosts' setting.
        val address = website!!.getStringExtra("url_key")!!
        assertTrue(address, address.startsWith("${ApiServer.ensureStarted().base}subscription?"))
        assertEquals(200, (java.net.URL(address).openConnection() as java.net.HttpURLConnection).responseCode)

        // Only the test gives the stand-in's token the right to play an album in order.
        grantRights(app, "AlbumShuffle")

        screen.binding.buttonPlayAlbum.performClick()
        runUntil("the album playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Harbour Lights", title())
    }

    @Test
    fun aTappedTrackPlaysItselfWhenAnEarlierTrackMayNotStream() {
        grantRights(app, "AlbumShuffle")
        val screen = openAlbum(10)
        // The album's first track is held back from streaming, as the catalogue marks a blocked track.
        screen.presenter.tracks!![0].allowStream = false
        rows(screen.binding.trackList).first { "Southerly" in texts(it.itemView) }.itemView.performClick()
        runUntil("the tapped track playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Southerly", title())
    }

    @Test
    fun anAlbumOpenedByItsIdShowsItsTitleTracksAndArtistAsFromAShelf() {
        // A search result, an app link, a push or the routing page hands over only the album's id.
        val screen = open(AlbumActivity::class.java, "album_id" to 10)
        runUntil("the album's tracks", { "${texts(screen.binding.root)}" }) { screen.presenter.tracks?.size == 3 && rows(screen.binding.trackList).size == 3 }
        assertEquals("Harbour Lights", screen.binding.toolbarTitle.text.toString())
        assertFalse(screen.binding.buttonErrorTracksRetry.isShown || screen.binding.buttonErrorMoreRetry.isShown)
        screen.binding.textViewArtists.performClick()
        assertEquals(HPArtistActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun anUnpaidUsersDownloadOnTheAlbumScreenOpensTheOfflineReward() {
        // The token may sync the catalogue, but the user has no subscription and no reward time yet.
        grantRights(app, "CatalogueSync")
        val screen = openAlbum(10)
        screen.binding.offlineStatusDownload.root.performClick()
        runUntil("the offline reward") { shadowOf(screen).nextStartedActivity?.component?.className == EvriNoActivity::class.java.name }
    }

    @Test
    fun thePlaylistScreenShowsItsTracksPlaysThePlaylistAndKeepsAnotherUsersOneAsAFavourite() {
        val screen = open(PlaylistActivity::class.java, "playlist_id" to 200)
        val rows = { "playlist=${screen.presenter.playlist?.id} tracks=${screen.presenter.tracks.map { it.name }} row=${screen.trackRow} " +
            "list=${(screen.binding.rvContent.adapter as ConcatAdapter).adapters} dialog=${ShadowDialog.getLatestDialog()} ${diagnostics()}" }
        runUntil("the playlist's tracks", rows) {
            "Quiet Keys" in screen.presenter.tracks.map { it.name } && screen.trackRow in (screen.binding.rvContent.adapter as ConcatAdapter).adapters
        }
        // The screen lays its list out as a device does: the header's Play button is tapped where it is drawn.
        runUntil("the header laid out") { screen.binding.rvContent.findViewHolderForAdapterPosition(0) is ProductViewHolder }
        (screen.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.btnPlay.performClick()
        runUntil("the playlist playing", rows) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Harbour Lights", title())

        val other = open(PlaylistActivity::class.java, "playlist_id" to 202)
        runUntil("the playlist") { other.presenter.playlist != null }
        other.binding.ivStar.performClick()
        runUntil("the stand-in keeping the playlist") { server.users.values.any { 202 in it.collection("playlists") } }
    }

    @Test
    fun theOwnerReordersAndShortensTheirPlaylistOnItsScreenOnceTheTokenMayWritePlaylists() {
        val id = ownPlaylist(app, "Night Drive", 100, 101, 102)
        // The stand-in's unpaid token may not write playlists: the rows can't be moved or removed.
        val unpaid = open(PlaylistActivity::class.java, "playlist_id" to id)
        runUntil("the playlist's rows", { "playlist=${unpaid.presenter.playlist?.id} load=${unpaid.presenter.playlistLoad} user=${unpaid.presenter.coverLoad} row=${unpaid.trackRow} " +
            "tracks=${unpaid.presenter.tracks.size} dialog=${ShadowDialog.getLatestDialog()}" }) { unpaid.trackRow != null && unpaid.presenter.tracks.size == 3 }
        assertTrue("${unpaid.trackRow}", unpaid.trackRow is TrackAdapter)

        grantRights(app, "PlaylistWrite")
        val stored = { server.playlists[id]?.get("tracks") }
        val screen = open(PlaylistActivity::class.java, "playlist_id" to id)
        val list = screen.binding.rvContent
        val trackRows = { rows(list).filterIsInstance<TrackViewHolder>() }
        runUntil("the playlist's rows to edit", { "row=${screen.trackRow} tracks=${screen.presenter.tracks.map { it.name }}" }) {
            screen.trackRow is TrackListAdapter && screen.presenter.tracks.size == 3 && trackRows().size == 3
        }
        // Each row's move and more, and the play button, show their words (the button takes a tap); the row's delete stays under it.
        trackRows().first().binding.run { assertTrue(worded(ivDragAndDrop) && worded(btnMore)) }
        assertTrue(reachedByTap(screen.binding.fab) && screen.binding.fab.contentDescription == "Play")
        assertTrue(trackRows().all { (it.binding.surfaceViewHolder.background as ColorDrawable).alpha == 255 })

        // The first track's handle is dragged below the second, and the stand-in keeps the new order.
        val first = trackRows().first()
        drag(list, first.binding.flDragAndDrop, first.itemView.height * 3 / 2)
        runUntil("the stand-in's new order", { "${stored()} ${screen.presenter.tracks.map { it.name }}" }) { stored() == listOf(101, 100, 102) }

        trackRows().first { it.binding.textViewName.text.toString() == "Night Ferry" }.binding.ivDelete.performClick()
        runUntil("the stand-in dropping the track", { "${stored()}" }) { stored() == listOf(101, 100) }
        assertEquals(listOf("Southerly", "Harbour Lights"), screen.presenter.tracks.map { it.name })

        // Opened again, the playlist shows what the stand-in kept.
        val again = open(PlaylistActivity::class.java, "playlist_id" to id)
        runUntil("the kept playlist", { "${again.presenter.tracks.map { it.name }}" }) { again.presenter.tracks.size == 2 }
        assertEquals(listOf("Southerly", "Harbour Lights"), again.presenter.tracks.map { it.name })
    }

    @Test
    fun theOwnersReorderedPlaylistSendsTheCollageOfItsNewFirstTracksAsItsCoverOnClosing() {
        val id = ownPlaylist(app, "Two Albums", 100, 111, 102)
        grantRights(app, "PlaylistWrite")
        val screen = open(PlaylistActivity::class.java, "playlist_id" to id)
        val list = screen.binding.rvContent
        val trackRows = { rows(list).filterIsInstance<TrackViewHolder>() }
        runUntil("the playlist's rows to edit") { screen.trackRow is TrackListAdapter && trackRows().size == 3 }
        val first = trackRows().first()
        drag(list, first.binding.flDragAndDrop, first.itemView.height * 3 / 2)
        runUntil("the stand-in's new order", { "${server.playlists[id]}" }) { server.playlists[id]?.get("tracks") == listOf(111, 100, 102) }

        // The collage is made by the image host while the screen is open, and sent as it closes.
        val collage = screen.presenter.javaClass.getDeclaredField("imageBytes").apply { isAccessible = true }
        runUntil("the art and the collage", { "art=${screen.isSyncPending} collage=${collage.get(screen.presenter)}" }) { screen.isSyncPending == true && collage.get(screen.presenter) != null }
        screen.finish()
        runUntil("the stand-in keeping the new cover", { "${server.playlists[id]}" }) { server.playlists[id]?.get("cover") != null }
    }

    @Test
    fun theUnpaidUsersTrackSheetOffersNoPlaylistToAddTo() {
        val album = openAlbum(10)
        rows(album.binding.trackList).filterIsInstance<TrackViewHolder2>().first { it.binding.tvTrackName.text.toString() == "Southerly" }.binding.btnMore.performClick()
        idleFor(100)
        val options = ((ShadowDialog.getLatestDialog() as BottomSheetProductPicker).binding.rvOptions.adapter as OptionsAdapter).items
        assertTrue("$options", BottomSheetOption.SHARE in options && BottomSheetOption.ADD_TO_PLAYLIST !in options)
    }

    @Test
    fun thePublicPlaylistsScreenListsTheVerifiedPlaylistsAndKeepsOneAsAFavourite() {
        val screen = open(PublicPlaylistActivity::class.java)
        val slowEvenings = { rows(screen.binding.rvPlaylists).firstOrNull { "Slow Evenings" in texts(it.itemView) } }
        runUntil("the public playlists", { "${texts(screen.binding.root)}" }) { slowEvenings() != null }
        assertTrue(rows(screen.binding.rvPlaylists).any { "Sunday Jazz" in texts(it.itemView) })
        slowEvenings()!!.itemView.performClick()
        runUntil("the stand-in keeping the playlist") { server.users.values.any { 202 in it.collection("playlists") && it.id != 1001 } }
    }

    @Test
    fun theArtistScreenShowsTheArtistsSongsAndVideosAndFollowsIt() {
        val screen = open(ArtistActivity::class.java, "artist_id" to 3)
        runUntil("the artist") { screen.binding.tvArtistName.text.toString() == "Mira Kale" && screen.isFollowing == false }
        assertEquals(null, ShadowDialog.getLatestDialog())
        // Its popular songs (the one it features on included), its videos apart; no album of the last 30 days.
        val section = { id: Int -> texts(screen.findViewById<View>(id)) }
        runUntil("the songs and videos", { "${texts(screen.binding.root)}" }) {
            section(R.id.popular_tracks_list).containsAll(listOf("Quiet Keys", "Blue Hour", "Night Ferry")) && section(R.id.video_appears_in_list).contains("Late Train") &&
                !screen.findViewById<View>(R.id.progress_bar_latest_tracks).isShown
        }
        assertTrue("Late Train" !in section(R.id.popular_tracks_list) && "Quiet Keys" !in section(R.id.video_appears_in_list))
        assertEquals(listOf<String>(), section(R.id.latest_tracks_error) + section(R.id.latest_tracks_list))

        // Past the first visit's hint (a tap anywhere closes it), the star reads what its tap does, and the overview's More shows its word.
        tapAt(screen.binding.hintOverlay)
        assertTrue(showsWord(screen.binding.ivStar, "Follow") && showsWord(screen.findViewById(R.id.button_more), "More"))
        tapAt(screen.binding.ivStar)
        runUntil("the stand-in following the artist") { server.users.values.any { 3 in it.followedArtists } }
        runUntil("the screen following the artist") { screen.isFollowing == true }
        assertTrue(showsWord(screen.binding.ivStar, "Unfollow"))
        // Its albums shelf lists its one album once (each page the app is answered is appended).
        runUntil("the albums shelf") { "Quiet Keys" in section(R.id.albums_list) }
        assertEquals(1, section(R.id.albums_list).count { it == "Quiet Keys" })
    }

    @Test
    fun anArtistsPopularTrackAndTheVideoPlayersMoreButtonOpenTheirSheets() {
        val screen = open(ArtistActivity::class.java, "artist_id" to 3)
        // The sections are in the screen once its page has loaded.
        val row = { list: Int, name: String -> screen.findViewById<RecyclerView>(list)?.let { rows(it) }?.firstOrNull { name in texts(it.itemView) }?.itemView }
        runUntil("the popular tracks and videos") { row(R.id.popular_tracks_list, "Quiet Keys") != null && row(R.id.video_appears_in_list, "Late Train") != null }
        row(R.id.popular_tracks_list, "Quiet Keys")!!.performClick()
        sheetShowing(BottomSheetOption.GO_TO_ALBUM).dismiss()

        row(R.id.video_appears_in_list, "Late Train")!!.performClick()
        val player = Robolectric.buildActivity(BasicVideoPlayerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        player.controlsBinding.moreButton.performClick()
        sheetShowing(BottomSheetOption.SHARE)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theArtistsMoreOpensItsSheetWhosePicksFollowTheArtistAndStartItsStation() {
        val screen = open(ArtistActivity::class.java, "artist_id" to 2)
        runUntil("the artist") { screen.binding.tvArtistName.text.toString() == "Tide Engine" && screen.isFollowing == false }
        tapAt(screen.binding.hintOverlay)
        val more = screen.findViewById<View>(R.id.button_more)
        // Its station is offered once its similar artists have come.
        runUntil("the similar artists") { "The Lowlands" in texts(screen.findViewById(R.id.similar_artists_list)) && reachedByTap(more) }
        // The option of the sheet shown last that reads [word], where a tap at its centre reaches it.
        val option = { word: String -> (ShadowDialog.getLatestDialog() as? BottomSheetProductPicker)?.binding?.rvOptions?.let { options ->
            (0 until options.childCount).map(options::getChildAt).firstOrNull { word in texts(it) }?.takeIf(::reachedByTap) } }
        tapAt(more)
        runUntil("the sheet's options", { "${ShadowDialog.getLatestDialog()?.window?.decorView?.let(::texts)}" }) { listOf("Share", "Add to my collection", "Start station").all { option(it) != null } }
        tapAt(option("Add to my collection")!!)
        runUntil("the artist followed") { server.users.values.any { 2 in it.followedArtists } && showsWord(screen.binding.ivStar, "Unfollow") }

        tapAt(more)
        runUntil("the sheet again") { option("Remove from my collection") != null && option("Start station") != null }
        tapAt(option("Start station")!!)
        runUntil("the artist's station playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        // Its Play radio button reads its word again, with no spinner, and plays the station again once paused.
        val radio = screen.findViewById<TextView>(R.id.button_play_artist)
        val spinner = screen.findViewById<View>(R.id.progress_bar_play)
        runUntil("the button's word", { "'${radio.text}' spinner=${spinner.isShown}" }) { showsWord(radio, "Play radio") && !spinner.isShown }
        transportControls().onPause()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        tapAt(radio)
        runUntil("the station playing again", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherUsersPlaylistsStarReadsWhatItsTapDoes() {
        val screen = open(PlaylistActivity::class.java, "playlist_id" to 201)
        runUntil("the playlist's state") { screen.inCollection == false }
        assertTrue(showsWord(screen.binding.ivStar, "Follow"))
        tapAt(screen.binding.ivStar)
        runUntil("the playlist kept") { screen.inCollection == true && screen.presenter.followState == null }
        assertTrue(showsWord(screen.binding.ivStar, "Unfollow"))
        // Tapped again once the first answer has come, it lets the playlist go, as the stand-in that the later tests share had it.
        tapAt(screen.binding.ivStar)
        runUntil("the playlist let go") { screen.inCollection == false && screen.presenter.followState == null }
        assertTrue(showsWord(screen.binding.ivStar, "Follow"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aMissingPlaylistOpenedByItsLinkShowsNoPlaceholderText() {
        // The id that an app link to a playlist the stand-in doesn't hold (galraro://playlists/999) hands the screen.
        val controller = Robolectric.buildActivity(PlaylistActivity::class.java, Intent(app, PlaylistActivity::class.java).putExtra("playlist_id", 999)).setup()
        val screen = controller.get()
        runUntil("the playlist's header", { "${texts(screen.window.decorView)}" }) { "Sync" in texts(screen.window.decorView) }
        val shown = texts(screen.window.decorView)
        assertTrue(shown.toString(), shown.none { it == "Value text" || it.startsWith("View playlist menu action") })
        // Its header's star and share show their words.
        assertTrue(showsWord(screen.binding.ivStar, "Follow") && showsWord(screen.binding.ivShare, "Share"))
        // Left as a user leaves it: its pending request is dropped.
        controller.pause().stop()
    }

    /** The product sheet shown last, once its options list [option]. */
    private fun sheetShowing(option: BottomSheetOption): BottomSheetProductPicker {
        idleFor(100)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetProductPicker
        runUntil("the sheet's $option", { "${(sheet.binding.rvOptions.adapter as OptionsAdapter).items}" }) { option in (sheet.binding.rvOptions.adapter as OptionsAdapter).items }
        return sheet
    }
}

/**
 * The test's own call: the stand-in's tokens hold [rights] from now on (the unpaid user's hold none), and the app takes
 * such a token through its own forced refresh, into the one token holder that its screens and sheets read. (A token
 * rewritten on the device alone is unknown to the stand-in: its next request answers 401 and the refresh drops the rights.)
 */
fun grantRights(app: TunedApplication, vararg rights: String) {
    ApiServer.ensureStarted().grantedRights += rights
    val facade = app.appComponent.getProductFacadeProvider().get()
    facade.authenticationTokenRepository.requestToken(facade.deviceRepository.uniqueId, true).blockingGet()
}

/** A playlist of the signed-in user named [name] holding [tracks], made through the app's playlist API. */
fun ownPlaylist(app: TunedApplication, name: String, vararg tracks: Int): Int {
    val api = (app.component().playlistRepositoryProvider.get().playlistRepository as PlaylistRepositoryImpl).servicesApi
    val id = api.createPlaylist(PlaylistInfo(name = listOf(LocalisedString(value = name)))).blockingGet().id
    api.addTracks(id, tracks.toList()).blockingGet()
    return id
}
