/*
 * Handles the outcomes of one shelf's requests on ShelfPresenter, with the shelf index and branch
 * fixed at construction: branch 0 takes a loaded Playlist, branch 1 takes a page of Products, and
 * every other branch takes a Throwable. Shelf state lives in presenter maps keyed by shelf index:
 * shelfProducts accumulates items, shelfCounts is adjusted when duplicates are found, shelfCache
 * records whether the final page arrived, and shelfObservables and shelfDisposables hold the
 * in-flight request. While showFullShelves is set, pages are requested through ensureShelfLoaded
 * until the shelf is complete, and then playTrack is called; the error branch ends that mode.
 */
package app.contents.presenter

import android.widget.ImageView
import app.contents.SectionLayout
import app.notification2.ContentIndexUtils
import app.notification2.ViewUtils
import com.galraro.data.page.model.Content
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.presentation.contents.presenter.ContentPresenter.ShelfInfoMissingException
import retrofit2.HttpException

/**
 * The branch number has no range check, so any value other than 0 or 1 is treated as an error and
 * its argument is cast to Throwable.
 */
class ShelfLambda(private val presenter: ShelfPresenter, private val shelfIndex: Int, private val branch: Int) : Function1<Any?, Unit>
{
    override fun invoke(it: Any?)
    {
        when (branch)
        {
            0 ->
            {
                // The playlist is stored before either path runs. Branch 1 clears it again after
                // calling playTrack once the final page arrives, and the error branch clears it as
                // well.
                presenter.playlist = it as Playlist
                // A true cache entry means the shelf is fully loaded, so playback can start now.
                // Otherwise showFullShelves keeps loading pages until the shelf is complete.
                if (presenter.shelfCache[shelfIndex] == true)
                {
                    presenter.playTrack()
                } else
                {
                    presenter.showFullShelves = true
                    presenter.ensureShelfLoaded(shelfIndex)
                }
            }

            1 ->
            {
                // The cast only checks that the value is a List; an element that is not a Product
                // fails later, when its id is first read.
                val it = @Suppress("UNCHECKED_CAST") (it as List<Product>)
                // The finished request is removed here, before any retry below puts a new one back
                // under the same index.
                presenter.shelfObservables.remove(shelfIndex)
                // getValue throws NoSuchElementException if no arguments were stored for this
                // shelf. A missing or non-positive list_limit becomes 99, and larger values are
                // capped at 99: missing gives 99, 0 gives 99, 20 gives 20 and 150 gives 99.
                val listLimit = presenter.shelfArguments.getValue(shelfIndex).getInt("list_limit", -1)
                val limit = if (listLimit <= 0) 99 else minOf(listLimit, 99)
                // With showFullShelves the request size is always 99, whatever the layout.
                val numItemsRequested = if (presenter.showFullShelves) 99 else when (presenter.shelfDisplayTypes[shelfIndex])
                {
                    // Grid and vertical list shelves request limit items, horizontal grids request
                    // 9, and any other or missing layout requests 10; for example, a vertical list
                    // with list_limit 20 requests 20.
                    SectionLayout.GRID -> limit
                    SectionLayout.HORIZONTAL_GRID -> 9
                    SectionLayout.VERTICAL_LIST -> limit
                    else -> 10
                }

                // shelves of these types are not checked for duplicates; for all others,
                //  items already loaded mean the list changed, so the page is loaded again with a new offset
                val shouldIgnore = listOf<Content.Item.Type>(
                        Content.Item.Type.TRENDING_STATIONS,
                        Content.Item.Type.DISCOVER_BYTAG,
                        Content.Item.Type.TAGGED_USERS,
                        Content.Item.Type.LIVEBROADCAST_UPCOMING,
                        Content.Item.Type.LIVEBROADCAST_LIVE,
                        Content.Item.Type.MY_IQ_RECOMMENDED_ARTISTS,
                        Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS
                )
                // currentList is the same mutable list held in shelfProducts, so appending to it
                // below updates the presenter's map directly. getValue throws if this shelf has no
                // list yet.
                val currentList = presenter.shelfProducts.getValue(shelfIndex)
                if (!shouldIgnore.contains(presenter.shelfTypes[shelfIndex]))
                {
                    val numItems = currentList.size + it.size
                    val ids = it.map { it.id }
                    // The overlap check runs only when the new page has no repeated ids of its
                    // own; a page with internal duplicates skips the check and is appended as it
                    // is.
                    if (ids.toSet().size == it.size)
                    {
                        val numDistinct = currentList.map { it.id }.toMutableList().apply { addAll(it.map { it.id }) }.toSet().size
                        if (numItems != numDistinct)
                        {
                            // The count drops by the number of items requested and rises by the
                            // number of overlapping ids. Example: with a count of 30, 10 items
                            // requested, 20 held and 10 received of which 3 are already present,
                            // numItems is 30, numDistinct is 27 and the new count is 30 - 10 + 3 =
                            // 23. The page is not appended; the new request and its subscription
                            // replace this shelf's entries, and subscribeShelf must not return
                            // null.
                            presenter.shelfCounts[shelfIndex] = presenter.shelfCounts.getValue(shelfIndex) - numItemsRequested + (numItems - numDistinct)
                            // try loading again with a new offset
                            presenter.shelfObservables[shelfIndex] = presenter.loadShelf(shelfIndex)
                            presenter.shelfDisposables[shelfIndex] = presenter.subscribeShelf(shelfIndex)!!
                            return
                        }
                    }
                }

                // A page shorter than the request marks the end. Receiving 7 items for a request
                // of 10 is the final page, but exactly 10 is not, so a list whose size is a
                // multiple of the request size is marked complete only after a further, shorter
                // page arrives.
                val lastShelf = it.size < numItemsRequested
                // The page is appended before the type check, so an unknown or missing shelf type
                // still leaves its items in shelfProducts when the else branch throws.
                currentList.addAll(it)
                when (presenter.shelfTypes[shelfIndex])
                {
                    // These types show the whole accumulated list, and the last argument stays
                    // true while more pages may follow.
                    Content.Item.Type.TRACKS,
                    Content.Item.Type.LIVEBROADCAST_PAST,
                    Content.Item.Type.STATION_ESSENTIALS,
                    Content.Item.Type.STATION_FAVOURITES,
                    Content.Item.Type.STATION_LIKES,
                    Content.Item.Type.STATION_VAULT,
                    Content.Item.Type.ALBUMS,
                    Content.Item.Type.ARTISTS,
                    Content.Item.Type.ARTISTS_FOR_ALBUM,
                    Content.Item.Type.PLAYLISTS,
                    Content.Item.Type.TOP_PLAYLISTS,
                    Content.Item.Type.MY_IQ_LISTEN_AGAIN_ALBUMS,
                    Content.Item.Type.MY_IQ_LISTEN_AGAIN_ARTISTS,
                    Content.Item.Type.MY_IQ_LISTEN_AGAIN_TRACKS,
                    Content.Item.Type.MY_IQ_DISCOVER_ALBUMS,
                    Content.Item.Type.MY_IQ_DISCOVER_ARTISTS,
                    Content.Item.Type.MY_IQ_DISCOVER_TRACKS,
                    Content.Item.Type.MY_IQ_RECOMMENDED_ALBUMS,
                    Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS_SPECIFIC,
                    Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS_RANDOM,
                    // The paged shelves that ShelfPresenter.loadShelf loads (ShelfTypeMappings).
                    Content.Item.Type.TAGGED_STATIONS,
                    Content.Item.Type.RECOMMENDED_STATIONS,
                    Content.Item.Type.USER_STATIONS,
                    Content.Item.Type.TAGGED_ARTISTS,
                    Content.Item.Type.RECOMMENDED_ARTISTS,
                    Content.Item.Type.TRENDING_ARTISTS,
                    Content.Item.Type.USER_ARTISTS,
                    Content.Item.Type.TAGGED_ALBUMS,
                    Content.Item.Type.NEW_RELEASES_ALBUMS,
                    Content.Item.Type.TRENDING_ALBUMS,
                    Content.Item.Type.USER_ALBUMS,
                    Content.Item.Type.TAGGED_PLAYLISTS,
                    Content.Item.Type.TRENDING_PLAYLISTS,
                    Content.Item.Type.RECOMMENDED_PLAYLISTS,
                    Content.Item.Type.ONBOARDING_TAG_PLAYLISTS,
                    Content.Item.Type.TRENDING_PLAYLISTS_BYTAGTYPE,
                    Content.Item.Type.PLAYLIST_TRACKS,
                    Content.Item.Type.TAGGED_PODCASTS,
                    Content.Item.Type.USER_PODCASTS,
                    Content.Item.Type.NEW_PODCASTS,
                    Content.Item.Type.PODCASTS_HOSTS,
                    Content.Item.Type.TRENDING_PODCASTS,
                    Content.Item.Type.TAGGED_AUDIOBOOKS,
                    Content.Item.Type.USER_AUDIOBOOKS,
                    Content.Item.Type.NEW_AUDIOBOOKS,
                    Content.Item.Type.AUDIOBOOK_AUTHORS,
                    Content.Item.Type.MY_IQ_RECENTLY_ADDED ->
                        presenter.view.showShelfItems(shelfIndex, presenter.shelfTypes.getValue(shelfIndex), presenter.shelfProducts.getValue(shelfIndex), !lastShelf)

                    // These types show only the page just received and always pass false for more
                    // pages.
                    Content.Item.Type.LIVEBROADCAST_LIVE,
                    Content.Item.Type.MY_IQ_RECOMMENDED_ARTISTS,
                    Content.Item.Type.ALBUM,
                    Content.Item.Type.DISCOVER_ALBUMS_BYCONTENT,
                    Content.Item.Type.MY_IQ_PLAYLISTS,
                    Content.Item.Type.MY_IQ_DISCOGRAPHY_ALBUMS,
                    Content.Item.Type.DISCOVER_BYTAG,
                    // The loadShelf shelves that fetch their whole list at once.
                    Content.Item.Type.SUGGESTED_STATIONS,
                    Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS,
                    Content.Item.Type.LIVEBROADCAST_UPCOMING,
                    Content.Item.Type.TRENDING_STATIONS ->
                        presenter.view.showShelfItems(shelfIndex, presenter.shelfTypes.getValue(shelfIndex), it, false)

                    // These types show the accumulated list and always pass true, whatever the
                    // size of the page.
                    Content.Item.Type.TAGGED_USERS,
                    Content.Item.Type.HEADING,
                    Content.Item.Type.TRACK ->
                        presenter.view.showShelfItems(shelfIndex, presenter.shelfTypes.getValue(shelfIndex), presenter.shelfProducts.getValue(shelfIndex), true)

                    else -> throw IllegalStateException("invalid shelf type")
                }

                // shelfCache is written before the full-shelf step, so it also records
                // completeness for shelves loaded outside that mode; branch 0 reads it to decide
                // whether to play at once.
                presenter.shelfCache[shelfIndex] = lastShelf
                if (presenter.showFullShelves)
                {
                    // With showFullShelves, pages are requested until the last one arrives. Then
                    // playback starts and the pending playlist state is cleared.
                    if (!lastShelf)
                    {
                        presenter.ensureShelfLoaded(shelfIndex)
                    } else
                    {
                        presenter.playTrack()
                        presenter.showFullShelves = false
                        presenter.shelfCache[shelfIndex] = true
                        presenter.lastTrackId = null
                        presenter.lastTrackPosition = null
                        presenter.playlist = null
                    }
                }
            }

            else ->
            {
                val it = it as Throwable
                // The failed request is dropped, and unlike the retry in branch 1, nothing new is
                // subscribed here.
                presenter.shelfObservables.remove(shelfIndex)

                // An HTTP 404 is treated as the end of the shelf: if nothing has been loaded, the
                // section is hidden; otherwise the items loaded so far are shown with no further
                // pages.
                if (it is HttpException && it.code() == 404)
                {
                    // orEmpty treats a missing entry the same as an empty list, so a shelf that
                    // never received a page is hidden.
                    if (presenter.shelfProducts[shelfIndex].orEmpty().isEmpty())
                    {
                        presenter.view.hideShelfSection(shelfIndex)
                    } else
                    {
                        presenter.view.showShelfItems(shelfIndex, presenter.shelfTypes.getValue(shelfIndex), presenter.shelfProducts.getValue(shelfIndex), false)
                        if (presenter.showFullShelves)
                        {
                            presenter.playTrack()
                        }

                        // The cache flag is set under lastTrackPosition rather than shelfIndex,
                        // and only when a position is pending.
                        presenter.lastTrackPosition?.let {
                            presenter.shelfCache[it] = true
                        }
                    }
                } else if (it is ShelfInfoMissingException)
                {
                    presenter.view.hideShelfSection(shelfIndex)
                } else
                {
                    // The loading and list views are swapped for the error view only if the shelf
                    // view exists. Each tag lookup uses !!, so a shelf view that lacks one of
                    // these tagged children throws NullPointerException.
                    val shelf = presenter.view.shelfViews[shelfIndex]
                    if (shelf != null)
                    {
                        ViewUtils.hide(ViewUtils.findViewByTag(shelf, "shelf_loading_view")!!, null)
                        ViewUtils.hide(ViewUtils.findViewByTag(shelf, "shelf_recyclerview")!!, null)
                        ViewUtils.show(ViewUtils.findViewByTag(shelf, "shelf_error_view")!!, null)
                    }

                    // With no earlier content index the lookup falls back to -1, which matches a
                    // heading only if a HEADING type is stored under that key.
                    val prev = ContentIndexUtils.findPreviousContentIndexInMap(shelfIndex, presenter.view.shelfTypes, false) ?: -1
                    if (presenter.view.shelfTypes[prev] == Content.Item.Type.HEADING)
                    {
                        presenter.view.shelfViews[prev]?.apply {
                            // The image tag is tried first and the text tag second; if the view
                            // found by the image tag is not an ImageView, the cast throws. The
                            // heading stays visible but is dimmed to 40 percent opacity and stops
                            // taking clicks.
                            val seeAll = (ViewUtils.findViewByTag(this, "seeall_imageview") as ImageView?)
                                    ?: ViewUtils.findViewByTag(this, "seeall_textview")
                            seeAll?.alpha = 0.4F
                            isClickable = false
                        }
                    }

                    // On this path the cache entry at the pending position is marked incomplete,
                    // the opposite of what the 404 path does.
                    presenter.lastTrackPosition?.let {
                        presenter.shelfCache[it] = false
                    }
                }

                // Every error path leaves showFullShelves and clears the pending track and playlist.
                presenter.showFullShelves = false
                presenter.lastTrackId = null
                presenter.lastTrackPosition = null
                presenter.playlist = null
            }
        }
    }
}
