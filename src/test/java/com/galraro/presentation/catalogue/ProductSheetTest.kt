package com.galraro.presentation.catalogue

import app.productpicker.PlayerQueueSheet
import com.galraro.presentation.tapAt
import org.robolectric.annotation.Config
import com.galraro.presentation.player.view.CollapsedPlayerContentView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppComponent
import app.premium.PremiumDialog
import app.productpicker.BottomSheetProductPicker
import app.productpicker.OptionsAdapter
import app.tracklist.TrackViewHolder2
import bottomsheet.BottomSheetOption
import clicks.CLICK_DEBOUNCE_MS
import com.galraro.R
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.download.ProductViewHolder
import app.productpicker.AddToPlaylistSheet
import app.productpicker.PlaylistEditSheet
import app.tracklist.TrackListAdapter
import app.tracklist.TrackViewHolder
import com.galraro.presentation.myprofile.open
import com.galraro.presentation.playlist.view.PlaylistActivity
import org.junit.After
import app.ui.dialog.LoadingDialogHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The item sheets that the album screen opens (the album's "more" button, a track row's more
 * button) show whether the item is in the user's collection, add it to the favourites and remove
 * it again through the stand-in, and show the new state when opened again; a guest is offered to
 * sign in instead. With the right to write playlists, a track's sheet adds it to a playlist, and
 * the owner's playlist screen renames and deletes the playlist and removes a track from its sheets.
 * The player's queue takes a track out through the track's sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest : SignedInPlayerTest() {

    private val server get() = ApiServer.ensureStarted()

    @After
    fun revokeRights() = server.grantedRights.clear()

    @Test
    fun anAlbumAndOneOfItsTracksAreFavouritedAndRemovedFromTheirSheets() {
        // The device's guest is offered to sign in (PremiumDialog) in place of the favourite.
        val guest = openAlbum(10)
        tap(sheet({ guest.binding.buttonMore.performClick() }, BottomSheetOption.ADD_TO_COLLECTION), BottomSheetOption.ADD_TO_COLLECTION, R.string.search_action_add_collection)
        runUntil("the offer") { ShadowDialog.getLatestDialog() is PremiumDialog }
        ShadowDialog.getLatestDialog().dismiss()

        // Signed in with the account's email, the same taps keep the album and the track.
        val login = Robolectric.buildActivity(EmailLoginActivity::class.java).setup().get()
        login.binding.etEmail.setText("demo@example.com")
        login.binding.etPassword.setText("demo1234")
        idleFor(1000)
        login.binding.flLogin.performClick()
        runUntil("signed in") { (app.applicationComponent as AppComponent).dataStore.currentUser?.isGuestUser == false }
        val screen = openAlbum(10)
        favouriteAndRemove("releases", 10) { screen.binding.buttonMore.performClick() }

        val track = screen.presenter.tracks!!.first()
        val list = screen.binding.trackList
        runUntil("the track rows") { (list.adapter?.itemCount ?: 0) > 0 }
        lay(list)
        favouriteAndRemove("tracks", track.id) { (list.findViewHolderForAdapterPosition(0) as TrackViewHolder2).binding.btnMore.performClick() }
    }

    @Test
    fun aTracksSheetAddsItToANewPlaylistFromTheEmptyListAndIsToldWhenItIsAlreadyThere() {
        grantRights(app, "PlaylistWrite")
        val screen = openAlbum(10)
        val list = screen.binding.trackList
        lay(list)
        val openSheet = { (list.findViewHolderForAdapterPosition(0) as TrackViewHolder2).binding.btnMore.performClick(); Unit }
        tap(sheet(openSheet, BottomSheetOption.ADD_TO_PLAYLIST), BottomSheetOption.ADD_TO_PLAYLIST, R.string.add_to_playlist)
        // The user has no playlist yet: the stand-in's 404 for the first page shows the empty state.
        val choice = ShadowDialog.getLatestDialog() as AddToPlaylistSheet
        runUntil("the empty state") { choice.findViewById<View>(R.id.tvMyPlaylistEmpty)!!.visibility == View.VISIBLE }
        choice.findViewById<View>(R.id.ivAdd)!!.performClick()
        val create = ShadowDialog.getLatestDialog() as PlaylistEditSheet
        create.binding.editTextTitle.setText("Night Drive")
        create.binding.buttonAction.performClick()
        val track = screen.presenter.tracks!!.first().id
        runUntil("the stand-in keeping the track in the new playlist") { server.playlists.values.any { it["name"] == "Night Drive" && it["tracks"] == listOf(track) } }
        runUntil("the confirmation") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.add_to_playlist_added) }

        // Added again, the stand-in answers 304 and the sheet tells that the track is already there.
        tap(sheet(openSheet, BottomSheetOption.ADD_TO_PLAYLIST), BottomSheetOption.ADD_TO_PLAYLIST, R.string.add_to_playlist)
        val playlists = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPlaylists)!!
        runUntil("the user's playlist") { lay(playlists); playlists.childCount > 0 && "Night Drive" in texts(playlists) }
        assertTrue(playlists.isShown)
        assertFalse(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btMyPlaylistRetry)!!.isShown) // retry shows only with the error
        (0 until playlists.childCount).map { playlists.getChildAt(it) }.first { "Night Drive" in texts(it) }.performClick()
        runUntil("the refusal", { "${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == app.getString(R.string.add_to_playlist_track_exists) }
        assertFalse(LoadingDialogHelper.loadingDialog?.isShowing == true) // the add's spinner closes with the refusal
    }

    @Test
    fun theOwnerRenamesTheirPlaylistAndDeletesItFromItsSheet() {
        val id = ownPlaylist(app, "Night Drive", 100)
        grantRights(app, "PlaylistWrite")
        val screen = open(app, PlaylistActivity::class.java) { putExtra("playlist_id", id) }
        runUntil("the playlist") { screen.presenter.playlist != null && screen.trackRow != null }
        val openSheet = { (screen.binding.rvContent.findViewHolderForAdapterPosition(0) as ProductViewHolder).binding.buttonMore.performClick(); Unit }
        tap(sheet(openSheet, BottomSheetOption.CHANGE_PLAYLIST_NAME), BottomSheetOption.CHANGE_PLAYLIST_NAME, R.string.option_change_playlist_name)
        val edit = ShadowDialog.getLatestDialog() as PlaylistEditSheet
        edit.binding.editTextTitle.setText("Late Drive")
        edit.binding.buttonAction.performClick()
        runUntil("the stand-in keeping the name") { server.playlists[id]?.get("name") == "Late Drive" }
        runUntil("the new title") { screen.binding.tvTitle.text.toString() == "Late Drive" }

        idleFor(CLICK_DEBOUNCE_MS) // the header's button takes a tap again after this pause
        tap(sheet(openSheet, BottomSheetOption.REMOVE_PLAYLIST), BottomSheetOption.REMOVE_PLAYLIST, R.string.option_remove_playlist)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil("the stand-in dropping the playlist") { !server.playlists.containsKey(id) }
        runUntil("the screen closing") { screen.isFinishing }
    }

    @Test
    fun theOwnerRemovesATrackFromTheirPlaylistThroughTheTracksSheet() {
        val id = ownPlaylist(app, "Night Drive", 100, 101)
        grantRights(app, "PlaylistWrite")
        val screen = open(app, PlaylistActivity::class.java) { putExtra("playlist_id", id) }
        val list = screen.binding.rvContent
        // The list is scrolled to its last row, as a finger would, which brings Southerly on screen.
        val row = { list.scrollToPosition(list.adapter!!.itemCount - 1); (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<TrackViewHolder>().firstOrNull { it.binding.textViewName.text.toString() == "Southerly" } }
        runUntil("the playlist's rows to edit") { screen.trackRow is TrackListAdapter && row() != null }
        tap(sheet({ row()!!.binding.btnMore.performClick(); Unit }, BottomSheetOption.REMOVE_FROM_PLAYLIST), BottomSheetOption.REMOVE_FROM_PLAYLIST, R.string.option_remove_from_playlist)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil("the stand-in dropping the track", { "${server.playlists[id]?.get("tracks")}" }) { server.playlists[id]?.get("tracks") == listOf(100) }
        assertEquals(listOf("Harbour Lights"), screen.presenter.tracks.map { it.name })
    }

    @Test
    fun aSheetSetNotToCancelOnTouchOutsideStaysOpenAtATapOnTheScrim() {
        val screen = openAlbum(10)
        val sheet = sheet({ screen.binding.buttonMore.performClick() }, BottomSheetOption.ADD_TO_COLLECTION)
        sheet.setCanceledOnTouchOutside(false)
        sheet.findViewById<View>(R.id.touch_outside)!!.performClick()
        assertTrue(sheet.isShowing)
        sheet.setCanceledOnTouchOutside(true)
        sheet.findViewById<View>(R.id.touch_outside)!!.performClick()
        assertFalse(sheet.isShowing)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aTrackRemovedFromTheQueueThroughItsSheetLeavesTheQueue() {
        val screen = playAlbum(10)
        // The player expanded by a tap on its mini player, and the queue opened from its queue button.
        var mini: CollapsedPlayerContentView? = null
        runUntil("the mini player") { mini = views(screen.window.decorView).filterIsInstance<CollapsedPlayerContentView>().firstOrNull(); mini != null }
        tapAt(expand(mini!!).binding.ivQueue)
        runUntil("the queue") { ShadowDialog.getLatestDialog() is PlayerQueueSheet }
        val list = (ShadowDialog.getLatestDialog() as PlayerQueueSheet).binding.recyclerView
        val southerly = { lay(list); (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<TrackViewHolder>().firstOrNull { "Southerly" in texts(it.itemView) } }
        runUntil("Southerly in the queue") { southerly() != null }
        tap(sheet({ southerly()!!.binding.btnMore.performClick(); Unit }, BottomSheetOption.REMOVE_FROM_QUEUE), BottomSheetOption.REMOVE_FROM_QUEUE, R.string.option_remove_from_queue)
        runUntil("Southerly gone from the queue", { "${service.controller.queue?.tracks?.map { it.name }}" }) {
            service.controller.queue!!.tracks.none { it.name == "Southerly" } && southerly() == null }
        assertEquals("Harbour Lights", title())
    }

    /** Opens the sheet, adds the item, opens it again to see it kept, removes it and sees it gone. */
    private fun favouriteAndRemove(collection: String, id: Int, openSheet: () -> Unit) {
        val user = server.users.getValue((app.applicationComponent as AppComponent).dataStore.currentUser!!.userId)
        val kept = { id in user.collection(collection) }
        tap(sheet(openSheet, BottomSheetOption.ADD_TO_COLLECTION), BottomSheetOption.ADD_TO_COLLECTION, R.string.search_action_add_collection)
        runUntil("the stand-in keeping $collection $id") { kept() }

        tap(sheet(openSheet, BottomSheetOption.REMOVE_FROM_COLLECTION), BottomSheetOption.REMOVE_FROM_COLLECTION, R.string.search_action_remove_collection)
        runUntil("the stand-in dropping $collection $id") { !kept() }
        sheet(openSheet, BottomSheetOption.ADD_TO_COLLECTION).dismiss()
    }

    /** The sheet that [openSheet] shows, once its collection state reads [shown]. */
    private fun sheet(openSheet: () -> Unit, shown: BottomSheetOption): BottomSheetProductPicker {
        openSheet()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetProductPicker
        val items = { (sheet.binding.rvOptions.adapter as OptionsAdapter).items }
        runUntil("the sheet showing $shown", { "${items()}" }) { shown in items() }
        return sheet
    }

    /** Taps the sheet's row of [option], checking it reads [label]. */
    private fun tap(sheet: BottomSheetProductPicker, option: BottomSheetOption, label: Int) {
        val options = sheet.binding.rvOptions
        lay(options)
        val row = options.findViewHolderForAdapterPosition((options.adapter as OptionsAdapter).items.indexOf(option))!!.itemView
        val shown = texts(row).joinToString()
        assertTrue(shown, shown.startsWith(app.getString(label, "")))
        row.performClick()
    }

    private fun lay(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts(row: View): List<String> =
        if (row is TextView) listOf(row.text.toString())
        else (row as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
