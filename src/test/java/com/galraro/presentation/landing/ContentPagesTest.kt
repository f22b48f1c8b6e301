package com.galraro.presentation.landing

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.tag.model.Tag
import com.galraro.service.music.runUntil
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.tag.view.TagActivity
import org.junit.Assert.assertEquals
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A content page's shelves (ContentView, ShelfPresenter), the tag page it opens and the tag's whole list. */
@RunWith(RobolectricTestRunner::class)
class ContentPagesTest : ShellScreenTest() {

    @Test
    fun aGenreOfAContentPageOpensItsTagPageAndItsAlbumList() {
        val content = Robolectric.buildActivity(ContentActivity::class.java,
            Intent(app, ContentActivity::class.java).putExtra("content_key", "discover")).setup().get()
        showing(content.binding.contentView, "Genres")
        // The genres shelf shows the tags' artwork; the jazz tile is tapped.
        val shelf = runUntilFound("the genres shelf") { genresShelf(content) }
        val jazz = (shelf.adapter as ProductListAdapter).products.indexOfFirst { (it as Tag).name == "jazz" }
        runUntil("the jazz tile") { shelf.findViewHolderForAdapterPosition(jazz) != null }
        clickable(shelf.findViewHolderForAdapterPosition(jazz)!!.itemView).performClick()

        val tag = opened(TagActivity::class.java)
        showing(tag.binding.root, "Harbour Lights", "Quiet Keys")
        tag.binding.albumsHeader.performClick()
        val list = opened(ProductListActivity::class.java)
        assertEquals("TAGGED_ALBUMS", list.intent.getSerializableExtra("product_list_type").toString())
        showing(list.binding.recyclerViewProducts, "Harbour Lights", "Quiet Keys")
    }

    @Test
    fun aTaggedUsersShelfShowsTheTagsVerifiedProfiles() {
        val content = Robolectric.buildActivity(ContentActivity::class.java,
            Intent(app, ContentActivity::class.java).putExtra("content_key", "curators")).setup().get()
        // Kiri is the stand-in's one verified user with the rock tag.
        showing(content.binding.contentView, "Rock curators", "Kiri Curator")
    }

    @Test
    fun aContentPagePulledToRefreshLoadsItselfAgainAndStopsSpinning() {
        val content = Robolectric.buildActivity(ContentActivity::class.java,
            Intent(app, ContentActivity::class.java).putExtra("content_key", "discover")).setup().get()
        showing(content.binding.contentView, "Genres")
        // A pull sets the spinner going and tells the page's refresh listener, as the layout does on a drag.
        val swipe = content.binding.swipeRefresh
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runUntil("the spinner stopping") { !swipe.isRefreshing }
        // The page is built anew and ends loaded as a user sees it: its genres shelf lists its tags again.
        runUntil("the genres listed again") { (genresShelf(content)?.childCount ?: 0) > 0 }
        showing(content.binding.contentView, "Genres")
        assertEquals(null, shadowOf(content).nextStartedActivity)
    }

    /** The page's shelf that lists tags (the genres). */
    private fun genresShelf(content: ContentActivity): RecyclerView? = recyclers(content.binding.contentView).firstOrNull { list ->
        (list.adapter as? ProductListAdapter)?.products?.any { it is Tag } == true }

    private fun recyclers(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclers(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : Any> runUntilFound(what: String, probe: () -> T?): T {
        var found: T? = null
        runUntil(what) { found = probe(); found != null }
        return found!!
    }
}
