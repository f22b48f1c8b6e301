/*
 * Turns each titled content item into a deferred load of browsable media items and zips them into
 * one list. Catalogue-backed types fetch remote data only when browseContentEnabled is set, and
 * otherwise yield an empty status. Every other type becomes one browsable item at once. Each
 * remote branch maps failures into a status value, so one failing source gives an empty list
 * instead of failing the whole zip. The string in each pair is passed on as the item title and id.
 */
package app.auto.browser

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import app.dispatch4.TaskHolder2
import app.errors.ErrorStatusFunction as ErrorFallback
import app.mapping.TrackManager
import com.galraro.data.page.model.Content
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import app.auto.browser.StatusWrapMapper as BrowserMappers

class ContentItemLoader(private val browser: ContentMediaBrowser, private val context: Context) :
    Function<List<Pair<String, Content.Item>>, SingleSource<List<MediaBrowserCompat.MediaItem>>> {

    override fun apply(itemPairs: List<Pair<String, Content.Item>>): SingleSource<List<MediaBrowserCompat.MediaItem>> {
        // Loaders keep the order of itemPairs, and zip hands their results to ZIP_RESULTS in that
        // same order.
        val loaders = itemPairs.map<Pair<String, Content.Item>, Single<ZipStatus<List<MediaBrowserCompat.MediaItem>>>> { itemPair ->
            val id = itemPair.first
            val item = itemPair.second

            when (item.type) {
                Content.Item.Type.PLAYLIST_DETAILS -> {
                    // A missing or non-numeric PlaylistId falls back to 0, so "abc" gives 0 while
                    // "42" gives 42.
                    val playlistId = item.options?.get("PlaylistId")?.toIntOrNull() ?: 0
                    if (browser.config.browseContentEnabled) {
                        browser.playlistFacade.loadTracksForPlaylist(playlistId)
                            .map(BrowserMappers.PLAYLIST_RESULT)
                            .map(TaskHolder2(browser, context, id, 8))
                            .map(BrowserMappers.WRAP_STATUS)
                            .onErrorReturn(ErrorFallback(16))
                    } else {
                        // With browsing disabled the shelf is dropped as an empty status that
                        // carries no error.
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                Content.Item.Type.TAG_DETAILS -> {
                    if (browser.config.browseContentEnabled) {
                        // A missing Tag option is sent as an empty tag.
                        val tag = item.options?.get("Tag") ?: ""
                        browser.productListFacade.fetchTagTracks(
                            1, 10, tag
                        ).map(NonVideoPlaylistMapper(browser, context, item, id))
                            .map(SuccessStatusMapper)
                            .onErrorReturn(ErrorStatusMapper)
                    } else {
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                Content.Item.Type.LIBRARY -> {
                    if (browser.config.browseContentEnabled) {
                        browser.productListFacade.fetchAllPlaylists(1, 10)
                            .map(NonVideoPlaylistMapper(browser, context, item, id))
                            .map(SuccessStatusMapper)
                            .onErrorReturn(ErrorStatusMapper)
                    } else {
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                Content.Item.Type.PLAYLIST -> {
                    if (browser.config.browseContentEnabled) {
                        browser.productListFacade.fetchPlaylistSummaries(1, 10)
                            .map(NonVideoPlaylistMapper(browser, context, item, id))
                            .map(SuccessStatusMapper)
                            .onErrorReturn(ErrorStatusMapper)
                    } else {
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                Content.Item.Type.PLAYLIST_ITEMS -> {
                    if (browser.config.browseContentEnabled) {
                        browser.productListFacade.fetchPlaylistItems(1, 10)
                            .map(NonVideoPlaylistMapper(browser, context, item, id))
                            .map(SuccessStatusMapper)
                            .onErrorReturn(ErrorStatusMapper)
                    } else {
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                Content.Item.Type.INDUSTRY -> {
                    if (browser.config.browseContentEnabled) {
                        browser.productListFacade.fetchIndustryTags(1, 10)
                            .map(NonVideoPlaylistMapper(browser, context, item, id))
                            .map(SuccessStatusMapper)
                            .onErrorReturn(ErrorStatusMapper)
                    } else {
                        Single.just(ZipStatus(emptyList()))
                    }
                }
                else -> Single.just(
                    ZipStatus(listOf(ContentMediaBrowser.buildMediaItem(item, context, id)))
                )
            }
        }

        // Zipping zero sources would yield no list, so an empty input answers with an empty list
        // directly.
        if (loaders.isEmpty()) return Single.just(emptyList<MediaBrowserCompat.MediaItem>())
        return Single.zip(loaders, BrowserMappers.ZIP_RESULTS)
    }
}
