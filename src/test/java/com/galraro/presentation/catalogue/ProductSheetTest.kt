package com.galraro.presentation.catalogue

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
import com.galraro.R
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.idleFor
import com.galraro.service.music.runUntil
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The item sheets that the album screen opens (the album's "more" button, a track row's more
 * button) show whether the item is in the user's collection, add it to the favourites and remove
 * it again through the stand-in, and show the new state when opened again; a guest is offered to
 * sign in instead.
 */
@RunWith(RobolectricTestRunner::class)
class ProductSheetTest : SignedInPlayerTest() {

    private val server get() = ApiServer.ensureStarted()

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

    private fun texts(row: View): List<String> =
        if (row is TextView) listOf(row.text.toString())
        else (row as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
}
