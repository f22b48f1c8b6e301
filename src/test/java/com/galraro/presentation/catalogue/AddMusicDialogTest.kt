package com.galraro.presentation.catalogue

import androidx.recyclerview.widget.ConcatAdapter
import app.playlist.ui.SingleItemAdapter
import app.productpicker.AddProductDialog
import com.galraro.data.playlist.PlaylistRepositoryImpl
import com.galraro.data.playlist.model.request.PlaylistInfo
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.myprofile.open
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** An own empty playlist's add-songs dialog, opened by its Play button. */
@RunWith(RobolectricTestRunner::class)
class AddMusicDialogTest : ShellScreenTest() {

    @After
    fun revokeRights() = ApiServer.ensureStarted().grantedRights.clear()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theAddSongsDialogsFavouritesTabListsAFavouriteSong() {
        grantRights(app, "PlaylistWrite")
        // Puts track 100 into the user's collection; the last line expects the Favourites tab to
        // show it as Harbour Lights.
        app.createSubcomponent().trackRepositoryProvider.get().trackRepository.addTrackToCollection(100, false, true).blockingGet()
        val api = (app.component().playlistRepositoryProvider.get().playlistRepository as PlaylistRepositoryImpl).servicesApi
        val id = api.createPlaylist(PlaylistInfo(name = listOf(LocalisedString(value = "Tidal Flats")))).blockingGet().id
        val screen = open(app, PlaylistActivity::class.java) { putExtra("playlist_id", id) }
        // The page counts as empty once its ConcatAdapter holds a SingleItemAdapter. The Play
        // button must also take a tap there, or tapAt would miss it.
        runUntil("the empty playlist and its Play button") {
            (screen.binding.rvContent.adapter as ConcatAdapter?)?.adapters.orEmpty().any { it is SingleItemAdapter } && reachedByTap(screen.binding.fab)
        }
        tapAt(screen.binding.fab)
        runUntil("the add-songs dialog") { (ShadowDialog.getLatestDialog() as? AddProductDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AddProductDialog
        // Picks the tab by its text rather than by its position.
        tapAt((0 until dialog.binding.tabs.tabCount).map { dialog.binding.tabs.getTabAt(it)!! }.first { it.text == "Favourites" }.view)
        showing(dialog.binding.viewPager, "Harbour Lights")
    }
}
