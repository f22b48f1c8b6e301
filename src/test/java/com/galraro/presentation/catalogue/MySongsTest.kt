package com.galraro.presentation.catalogue

import android.support.v4.media.session.PlaybackStateCompat
import app.home2.LibraryView
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.myprofile.standInUser
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.tapAt
import com.galraro.service.music.runUntil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Library -> Songs: the user's favourite songs, the list's end reached, and a tap on one plays it in the mini player, as a tap on another then does; a page opened while it plays shows it at once. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MySongsTest : ShellScreenTest() {

    @Test
    fun myTwoSongsListedEndTheirPagingAndATapPlaysTheTappedOne() {
        standInUser(app).collection("tracks").run { clear(); addAll(listOf(100, 112)) }
        val landing = openLanding()
        tapAt(landing.tabs.getTabAt(1)!!.view)
        val library = { landing.viewPagerAdapter.getPageView(1) as LibraryView? }
        runUntil("the library's Songs row") { library()?.binding?.songItem?.isShown == true }
        tapAt(library()!!.binding.songItem)
        val screen = opened(ProductListActivity::class.java)
        val list = screen.binding.recyclerViewProducts
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        // Both songs, and no loading row under them: paging ends at the user's last song.
        runUntil("the two songs alone", { "${rows().map(::texts)}" }) { rows().size == 2 && texts(list).containsAll(listOf("Harbour Lights", "Pit Stop")) }
        tapAt(rows().first { "Pit Stop" in texts(it) })
        runUntil("Pit Stop playing", ::diagnostics) { deliverCommands(); state() == PlaybackStateCompat.STATE_PLAYING && title() == "Pit Stop" }
        // The mini player shows the song at the screen's foot: a song is its own source, with no product's title.
        val sheet = screen.findPlayerLifecycle()!!.playerView!!
        runUntil("the mini player", { "${sheet.bottomSheetBehaviour?.state} ${texts(sheet)}" }) {
            sheet.bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED && "Pit Stop" in texts(sheet)
        }
        // A second song tapped, after the first has played, plays too.
        tapAt(rows().first { "Harbour Lights" in texts(it) })
        runUntil("Harbour Lights playing", ::diagnostics) { deliverCommands(); state() == PlaybackStateCompat.STATE_PLAYING && title() == "Harbour Lights" }
        // My albums, opened while the song plays: its sheet shows the song before the next track comes.
        tapAt(library()!!.binding.albumItem)
        val albums = opened(ProductListActivity::class.java).findPlayerLifecycle()!!.playerView!!
        runUntil("the mini player with Harbour Lights", { "${title()} ${albums.bottomSheetBehaviour?.state} ${texts(albums)}" }) {
            assertEquals("the song playing", "Harbour Lights", title())
            albums.bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED && "Harbour Lights" in texts(albums)
        }
    }
}
