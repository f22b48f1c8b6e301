/*
 * Drives dialogs opened from two catalogue screens. In the first, the public playlists' tag filter
 * is set to a country and reopened to see the pick kept. In the second, an HP artist's info dialog
 * and picture preview are each checked to close. Each dialog is read back through
 * ShadowDialog.getLatestDialog after a short idle. Rows are laid out with layOut before their
 * texts are read, and tapRow taps a row once it shows.
 */
package com.galraro.presentation.catalogue

import com.galraro.presentation.myprofile.texts
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.ArtistContentDialog
import app.ui.dialog.ImagePreviewDialog
import com.galraro.R
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import filter.TagPickerDialog
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The dialogs that the catalogue screens open from their own buttons (the public playlists' tag
 * filter, an artist's page and picture), against the API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogueDialogsTest : SignedInPlayerTest() {

    /** Taps the row of [list] that shows [text], once the list has it. */
    private fun tapRow(list: RecyclerView, text: String) {
        // Holds the holder found by the latest poll. runUntil repeats the block until it returns
        // true, laying the list out each time so that rows bound since the last try exist as
        // children.
        var row: RecyclerView.ViewHolder? = null
        runUntil("a row showing $text", { texts(list).toString() }) {
            layOut(list)
            row = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.firstOrNull { text in texts(it.itemView) }
            row != null
        }
        // The row set by the last, successful poll.
        row!!.itemView.performClick()
    }

    @Test
    fun aCountryPickedInThePublicPlaylistsFilterLeavesItsPlaylists() {
        val screen = Robolectric.buildActivity(PublicPlaylistActivity::class.java, Intent(app, PublicPlaylistActivity::class.java)).setup().get()
        val list = screen.binding.rvPlaylists
        val shown = { layOut(list); texts(list) }
        // Both playlists must show first, so that Slow Evenings' later absence means the filter
        // worked and not that the list never loaded.
        runUntil("the public playlists", { "${shown()}" }) { "Slow Evenings" in shown() && "Sunday Jazz" in shown() }
        shadowOf(screen).clickMenuItem(R.id.action_filter)
        // A short idle lets the dialog appear before it is read back as the latest one.
        idleFor(100)
        val filter = ShadowDialog.getLatestDialog() as TagPickerDialog
        tapRow(filter.binding.list, app.getString(R.string.tag_type_country))
        tapRow(filter.binding.list, "New Zealand")
        filter.binding.btnApplyFilter.performClick()
        runUntil("the playlists of New Zealand", { "${shown()}" }) { "Sunday Jazz" in shown() && "Slow Evenings" !in shown() }
        // Applying the filter also closes the dialog.
        assertFalse(filter.isShowing)
        // Opened again, the filter shows the country still picked.
        shadowOf(screen).clickMenuItem(R.id.action_filter)
        idleFor(100)
        val again = ShadowDialog.getLatestDialog() as TagPickerDialog
        // The reopened dialog must show New Zealand's row with its checkbox ticked, checked child
        // by child after each layout.
        runUntil("the picked country", { "${texts(again.binding.list)}" }) {
            layOut(again.binding.list)
            (0 until again.binding.list.childCount).map { again.binding.list.getChildAt(it) }
                .any { "New Zealand" in texts(it) && it.findViewById<CheckBox>(R.id.checkbox).isChecked }
        }
    }

    @Test
    fun theHpArtistsInfoShowsTheirPageAndTheirPictureOpensFullSize() {
        val screen = Robolectric.buildActivity(HPArtistActivity::class.java, Intent(app, HPArtistActivity::class.java).putExtra("artist_id", 1)).setup().get()
        runUntil("the artist") { screen.binding.artistName.text.toString() == "Aroha Quartet" }
        screen.binding.ivInfo.performClick()
        idleFor(100)
        val info = ShadowDialog.getLatestDialog() as ArtistContentDialog
        // Waits on the text of the whole dialog window rather than on one view.
        runUntil("the artist's page", { "${texts(info.window!!.decorView)}" }) { "A jazz quartet from Wellington." in texts(info.window!!.decorView) }
        info.findViewById<Button>(R.id.image1).performClick()
        // Checked straight after the click, with no idle: the image1 button closes the info dialog
        // at once.
        assertFalse(info.isShowing)

        screen.binding.artistArt.performClick()
        idleFor(100)
        val picture = ShadowDialog.getLatestDialog() as ImagePreviewDialog
        runUntil("the picture") { picture.findViewById<ImageView>(R.id.ivProductImage).drawable != null }
        val now = SystemClock.uptimeMillis()
        // A single ACTION_DOWN at (10, 10), with no ACTION_UP, is enough to close the preview.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        assertFalse(picture.isShowing)
    }
}
