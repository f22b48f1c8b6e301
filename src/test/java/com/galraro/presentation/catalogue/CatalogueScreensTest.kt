package com.galraro.presentation.catalogue

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import app.download.ProductViewHolder
import app.premium.PremiumDialog
import app.station.FeedScreen
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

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

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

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
    fun aStationForSubscribersOnlyIsRefusedWhenPlayedFromItsScreen() {
        val screen = open(StationActivity::class.java, "station_id" to 503)
        runUntilPage(screen).binding.playStation.performClick()
        runUntil("the refusal", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_APP_ERROR, service.mediaSession.controller.playbackState!!.errorCode)
    }

    @Test
    fun anUnpaidUsersPlayOnTheAlbumScreenShowsThePremiumOfferAndPlaysOnceTheTokenHasTheRight() {
        val screen = openAlbum(10)
        screen.binding.buttonPlayAlbum.performClick()
        idleFor(100)
        val offer = ShadowDialog.getLatestDialog()
        assertTrue("$offer", offer is PremiumDialog && offer.isShowing)
        assertEquals(null, state())
        offer.dismiss()

        // Only the test gives the stand-in's token the right to play an album in order.
        val tokens = app.appComponent.getAlbumFacadeProvider().get().authenticationTokenRepository
        val token = tokens.loadStoredToken()!!
        val parts = token.accessToken!!.split('.')
        val claims = JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            .put("rights", JSONArray(listOf("AlbumShuffle")))
        val payload = Base64.encodeToString(claims.toString().toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        tokens.updateToken(token.copy(accessToken = (listOf(parts[0], payload) + parts.drop(2)).joinToString(".")))

        screen.binding.buttonPlayAlbum.performClick()
        runUntil("the album playing", ::diagnostics) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Harbour Lights", title())
    }

    @Test
    fun thePlaylistScreenShowsItsTracksPlaysThePlaylistAndKeepsAnotherUsersOneAsAFavourite() {
        val screen = open(PlaylistActivity::class.java, "playlist_id" to 200)
        val rows = { "playlist=${screen.presenter.playlist?.id} tracks=${screen.presenter.tracks.map { it.name }} row=${screen.trackRow} " +
            "list=${(screen.binding.rvContent.adapter as ConcatAdapter).adapters} dialog=${ShadowDialog.getLatestDialog()} ${diagnostics()}" }
        runUntil("the playlist's tracks", rows) {
            "Quiet Keys" in screen.presenter.tracks.map { it.name } && screen.trackRow in (screen.binding.rvContent.adapter as ConcatAdapter).adapters
        }
        // The list's rows are laid out at a phone's size, so its header's Play button can be tapped.
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        screen.binding.rvContent.run { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        (screen.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.btnPlay.performClick()
        runUntil("the playlist playing", rows) { state() == PlaybackStateCompat.STATE_PLAYING }
        assertEquals("Harbour Lights", title())

        val other = open(PlaylistActivity::class.java, "playlist_id" to 202)
        runUntil("the playlist") { other.presenter.playlist != null }
        other.binding.ivStar.performClick()
        runUntil("the stand-in keeping the playlist") { server.users.values.any { 202 in it.collection("playlists") } }
    }

    @Test
    fun theArtistScreenLoadsTheArtistByIdAndFollowsIt() {
        val screen = open(ArtistActivity::class.java, "artist_id" to 1)
        runUntil("the artist") { screen.binding.tvArtistName.text.toString() == "Aroha Quartet" && screen.isFollowing == false }
        assertEquals(null, ShadowDialog.getLatestDialog())
        screen.binding.ivStar.performClick()
        runUntil("the stand-in following the artist") { server.users.values.any { 1 in it.followedArtists } }
        idleFor(100)
        assertEquals(true, screen.isFollowing)
    }

    private fun runUntilPage(screen: StationActivity): FeedScreen {
        var page: FeedScreen? = null
        runUntil("the station's overview") { page = screen.viewPagerAdapter.getPageView(0) as FeedScreen?; page != null }
        return page!!
    }
}
