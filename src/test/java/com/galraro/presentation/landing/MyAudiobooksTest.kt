/*
 * Checks that the Library tab's Audiobooks row opens a list of only the audiobooks in the user's
 * collection. The helper drives the landing screen by taps: it switches to tab 1, waits for the
 * row to show the expected count, scrolls the row on screen, taps it and builds the screen that
 * tap started. The test empties the collection and checks the empty state, then adds one book and
 * checks that only that book is listed.
 */
package com.galraro.presentation.landing

import android.graphics.Rect
import app.home2.LibraryView
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.reachedByTap
import com.galraro.presentation.tapAt
import com.galraro.service.music.runUntil
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Library -> Audiobooks lists the user's audiobook collection, not the catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MyAudiobooksTest : ShellScreenTest() {

    /** My audiobooks, opened by taps on the Library tab and its Audiobooks row once the row counts [count]. */
    private fun myAudiobooks(count: Int): ProductListActivity {
        val landing = openLanding()
        tapAt(landing.tabs.getTabAt(1)!!.view)
        // The tab tap only starts the page change, so the pager must reach item 1 before its page
        // is read as a LibraryView.
        runUntil("the library tab") { landing.viewpager.currentItem == 1 }
        val library = landing.viewPagerAdapter.getPageView(1) as LibraryView
        // The count loads asynchronously, so the wait holds until the text matches the bracketed
        // count, such as "(0)" for count 0. This makes sure the row reflects the collection change
        // before it is tapped.
        runUntil("the audiobooks row counting $count", { library.binding.tvFavouritedAudiobookCount.text.toString() }) {
            library.binding.audiobookItem.isShown && library.binding.tvFavouritedAudiobookCount.text.toString() == "($count)" }
        // The row scrolled into view, as a user scrolls to it.
        library.binding.audiobookItem.run { requestRectangleOnScreen(Rect(0, 0, width, height), true) }
        // tapAt hits the view's centre, so the row must be reachable there before the tap.
        runUntil("the audiobooks row on screen") { reachedByTap(library.binding.audiobookItem) }
        tapAt(library.binding.audiobookItem)
        return opened(ProductListActivity::class.java)
    }

    @Test
    fun myAudiobooksListsOnlyTheCollectedBookAndItsEmptyStateWhenNone() {
        val books = app.appComponent().audiobookPresenterProvider.get().facade.audiobookRepository
        // Both ids are removed, and blockingGet waits for each removal, so the first screen opens
        // on an empty collection.
        listOf(400, 401).forEach { books.removeFromCollection(it).blockingGet() }
        val none = myAudiobooks(0)
        runUntil("the empty state", { texts(none.binding.root).toString() }) { none.binding.tvItemsEmptyTitle.isShown }

        // Only id 400 is added back, so the second screen, opened afresh, must count 1.
        books.addToCollection(400).blockingGet()
        val one = myAudiobooks(1)
        showing(one.binding.recyclerViewProducts, "The Lighthouse Keeper")
        assertFalse(texts(one.binding.root).toString(), "The Winter Orchard" in texts(one.binding.root))
    }
}
