/*
 * Reloads one shelf of the tag screen from its first page, or opens a full product list for the
 * current tag, depending on caseIndex. Each reload case disposes its running subscription, sets
 * its offset back to 1, clears an item list and calls its load method with subscribe true and
 * nextPage false. Cases 6 to 10 and the default open lists of a given ProductListType by tag name.
 */
package app.tag.coroutine

import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.tag.view.TagActivity

/**
 * Click actions of the tag screen: [caseIndex] picks the shelf to reload
 * or the tagged product list to open.
 */
class TagNavigationCoroutine(private val activity: TagActivity, private val caseIndex: Int) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> activity.presenter.run {
                // Disposing first keeps the old request from adding items after the list is
                // cleared.
                videosSubscription?.dispose()
                videosOffset = 1
                videoItems.clear()
                loadVideos(subscribe = true, nextPage = false)
            }
            1 -> activity.presenter.run {
                contentsSubscription?.dispose()
                contentsOffset = 1
                albumPageItems.clear()
                loadContents(subscribe = true, nextPage = false)
            }
            // Banners are refreshed by a single presenter call, with no offset or list reset here.
            2 -> activity.presenter.refreshBanners()
            3 -> activity.presenter.run {
                albumsSubscription?.dispose()
                albumsOffset = 1
                contentItems.clear()
                loadAlbums(subscribe = true, nextPage = false)
            }
            4 -> activity.presenter.run {
                playlistsSubscription?.dispose()
                playlistsOffset = 1
                artistItems.clear()
                loadPlaylists(subscribe = true, nextPage = false)
            }
            5 -> activity.presenter.run {
                artistsSubscription?.dispose()
                artistsOffset = 1
                albumItems.clear()
                loadArtists(subscribe = true, nextPage = false)
            }
            // tag!! throws NullPointerException if no tag is loaded yet.
            6 -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_ARTISTS, tag!!.name) }
            7 -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_ALBUMS, tag!!.name) }
            8 -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_PLAYLISTS, tag!!.name) }
            9 -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_STATIONS, tag!!.name) }
            10 -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_PODCASTS, tag!!.name) }
            else -> activity.presenter.run { router.openProductList(ProductListType.TAGGED_AUDIOBOOKS, tag!!.name) }
        }
    }
}
