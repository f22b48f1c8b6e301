/*
 * Implements a single function type whose behavior is picked by caseIndex, reading the four
 * untyped fields differently in each case. Case 0 delivers a product list browser's items. Case 1
 * reacts to a playlist's updated track ids. Case 3 fills an intent's extras, and case 4 adds
 * tracks to playlists. Any other index updates a media notification's large icon. Each call
 * returns Unit, and a field of the wrong type fails its cast.
 */
package app.auto.browser

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.contents.CardShape
import app.deeplink.UriResponseCache
import app.notification2.putExtras as putExtraPairs
import app.media.BrowserResult
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import app.notification2.ViewUtils
import app.bottomsheet.presenter.PresenterCallback
import app.notification2.observeOnMain as observeToMain
import app.notification2.subscribeBy as subscribeWithHandler
import app.mapping.ProductTracksRepository
import app.productpicker.BottomSheetProductPicker
import app.resources.ResourceUtils
import com.galraro.data.playlist.PlaylistRepositoryImpl
import app.player4.MediaNotificationManager
import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.tag.model.Tag
import com.galraro.presentation.playlist.view.PlaylistActivity

/**
 * Callbacks for the media browsers and screens, selected by [caseIndex].
 */
class ResultDispatcher(val owner: Any?, val extra: Any?, val extraB: Any?, val extraC: Any?, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as List<MediaBrowserCompat.MediaItem>
                (owner as ProductListBrowser).productListSubscription = null
                // A null list type is not in MUSIC_LIST_TYPES, so requests for a parent product
                // are cached by URI too.
                if ((extra as ProductListType?) !in ProductListBrowser.MUSIC_LIST_TYPES) {
                    UriResponseCache.put(extraB as Uri, p1)
                }
                (this.extraC as BrowserResult).sendResult(p1.toMutableList())
            }
            1 -> {
                // In case 1, p1 is the playlist's track id list after the change, and its size
                // becomes the stored track count.
                p1 as List<Int>
                val controller = (owner as BottomSheetProductPicker)
                (controller.product as Playlist).playlistTrackCount = p1.size

                controller.presenter.run {
                    // An ALBUM type takes the added ids from extraB; any other type, null
                    // included, takes them from extraC.
                    val type = extra as AddProductType?
                    val addedTracks: List<Int> = if (type == AddProductType.ALBUM) extraB as List<Int> else extraC as List<Int>
                    // Compares the first four product ids before and after the change
                    when (addedTracks.take(4)) {
                        // Lists are compared with List equality, so order counts. For example,
                        // added [5,6,7] against p1 [5,6,7,8] gives [5,6,7] and [5,6,7,8], which
                        // are not equal, so the else branch runs.
                        p1.take(4) -> {
                            controller.onItemSelected?.invoke(controller.product as Playlist)
                        }

                        else -> {
                            // An empty list reloads the playlist's track map, and a non-empty one
                            // fetches page 1 with 4 tracks. PresenterCallback cases 8 and 9 handle
                            // these two results.
                            when (p1.isEmpty()) {
                                true -> {
                                    ResourceUtils.getPlaylistTrackMap((productFacade as ProductTracksRepository).playlistRepository, product!!.id).observeToMain().subscribeWithHandler(
                                            PresenterCallback(this, 8)
                                    )

                                }

                                else -> {
                                    ((productFacade as ProductTracksRepository).playlistRepository as PlaylistRepositoryImpl).getTracksPage(product!!.id, 1, 4).observeToMain().subscribeWithHandler(
                                            PresenterCallback(this, 9)
                                    )
                                }
                            }
                        }
                    }
                }

            }

            3 -> {
                // In case 3, owner is the tag, extra is the card shape whose value is stored, and
                // extraB and extraC are nullable booleans.
                p1 as Intent
                p1.putExtraPairs(
                        Pair("tag", owner as Tag?),
                        Pair("tag_display_type", (extra as CardShape).value),
                        Pair("display_title", extraB as Boolean?),
                        Pair("include_additional_tag_content", extraC as Boolean?)
                )
            }
            4 -> {
                p1 as List<Playlist>
                (owner as PlaylistActivity).presenter.run {
                    // Same choice as case 1: ALBUM reads extraB, and anything else reads extraC.
                    val addedTracks = if ((extra as AddProductType?) == AddProductType.ALBUM) extraB as List<Int> else extraC as List<Int>
                    addProductsToPlaylists(addedTracks, p1)
                }
            }
            else -> {
                (p1 as Bitmap).also {
                    // For any other index, owner is the requested media id, extra is the
                    // notification manager, extraB is the builder, and extraC is the playback
                    // state.
                    val mediaNotificationManager = extra as MediaNotificationManager
                    val currentMediaId = mediaNotificationManager.mediaId
                    val requestedMediaId = owner as String
                    // The bitmap is applied only if the manager still shows the requested media
                    // id, so an image arriving late for an earlier item is dropped.
                    if (requestedMediaId == currentMediaId) {
                        mediaNotificationManager.run {
                            val roundedMediaBitmap = ViewUtils.roundBitmap(this.service, p1)
                            val largeIcon = Icon.createWithBitmap(roundedMediaBitmap)
                            // The rounded icon is kept on the manager and set on the builder
                            // before build, so the rebuilt foreground notification carries it.
                            this.largeIcon = largeIcon
                            val builder = extraB as NotificationBuilder
                            builder.setLargeIcon(largeIcon)
                            val notification = builder.build()
                            updateForeground(extraC as PlaybackStateCompat, notification)
                            // lastMediaId is recorded only after the foreground notification has
                            // been updated.
                            lastMediaId = requestedMediaId
                        }

                    }
                }

            }
        }
        return Unit
    }
}
