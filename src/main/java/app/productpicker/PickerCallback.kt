/*
 * Serves as a one-argument callback whose branch is chosen by kind: kinds 1, 2 and 5 configure an
 * ActionSheetDialog argument, while 3, 4 and every other value add extras to an Intent argument.
 * Each branch casts target and owner to its own types, so a kind given mismatched objects fails
 * with a cast exception on invoke. listId means something different per branch: a list id, a
 * product id, a string resource id or an id to exclude.
 */
package app.productpicker

import com.galraro.R
import android.content.Intent
import android.view.KeyEvent
import app.notification2.ViewUtils
import bottomsheet.ProductPickerType as ProductType2
import app.search.results.DeferredUiAction
import app.service.DeferredAction
import app.station.FeedScreen
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView

class PickerCallback(
        val listId: Int,
        val target: Any?,
        val owner: Any?,
        val kind: Int
) : Function1<Any?, Unit> {

    /**
     * Both secondary constructors only reorder their arguments into the primary one.
     */
    constructor(target: Any?, listId: Int, owner: Any?, kind: Int) : this(listId, target, owner, kind)

    constructor(target: Any?, owner: KeyEvent.Callback?, listId: Int, kind: Int) : this(listId, target, owner, kind)

    override fun invoke(p1: Any?) {
        when(kind) {
            1 -> {
                trackCallback(p1)
            }
            2 -> {
                videoCallback(p1)
            }
            3 -> {
                playlistCallback(p1)
            }
            4 -> {
                offlineMoreCallBack(p1)
            }
            5 -> {
                lyricsCallback(p1)
            }
            else -> {
                // Every kind other than 1 to 5 is handled as the album case.
                albumCallBack(p1)
            }
        }
    }

    fun trackCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog

        picker.itemType = ProductType2.SONG_QUEUE
        val track = target as Track
        picker.product = track
        val parent = owner as PlayerQueueSheet
        // The cover is set only when covers are not hidden and the track's player source has a
        // playlist; playerSource is asserted non-null in that case.
        if (!parent.config.isHideCoverImage) {
            val playerSource = track.playerSource

            if (playerSource!!.sourcePlaylist != null) {
                val context = picker.context
                val sourceImage = track.playerSource!!.sourceImage
                val url = ViewUtils.localise(context, sourceImage)
                picker.coverImageUrl = url
            }

        }

        // The same parent is shared by the custom action, tagged with code 1, and by the dismiss
        // listener.
        picker.onCustomAction = DeferredUiAction(parent, listId, 1)
        picker.onDismissed = QueuePickerDismissListener(parent)
    }

    /**
     * Like trackCallback, but with no cover handling, a PlayerQueueDialog owner and code 2.
     */
    fun videoCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog

        picker.itemType = ProductType2.VIDEO_QUEUE
        picker.product = target as Track

        val parent = owner as PlayerQueueDialog
        picker.onCustomAction = DeferredUiAction(parent, listId, 2)
        picker.onDismissed = QueuePickerDismissListener(parent)
    }

    fun playlistCallback(p1: Any?) {
        val intent = p1 as Intent
        val productListType = target as ProductListType

        val parent = owner as FeedScreen

        var name: String? = null
        // Only FOLLOWING and FURTHER_READING have a title; any other type throws
        // IllegalArgumentException and the intent gets no extras.
        when(productListType) {
            ProductListType.FOLLOWING -> {
                name = parent.context.getString(R.string.following_title)
            }
            ProductListType.FURTHER_READING -> {
                name = parent.context.getString(R.string.topic_further_reading)
            }
            else -> {
                throw IllegalArgumentException("station product type not supported");
            }
        }
        name!!

        ViewUtils.addExtras(intent,
                Pair("product_list_type", productListType.name),
                Pair("activity_name", name),
                Pair("product_list_id", listId))
    }

    /**
     * Here listId is a string resource id resolved to the title, and no product_list_id extra is
     * added.
     */
    fun offlineMoreCallBack(p1: Any?) {
        val intent = p1 as Intent

        val productListType = target as ProductListType
        val name = productListType.name

        val parent = owner as MyDownloadsActivity

        val title = parent.getString(listId)
        ViewUtils.addExtras(intent, Pair("product_list_type", name),
                Pair("activity_name", title))
    }

    /**
     * target is the cover URL string, and listId becomes the picker's productId.
     */
    fun lyricsCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog
        picker.itemType = ProductType2.SONG_PLAYER
        picker.productId = listId
        picker.coverImageUrl = target as String
        picker.onFinished = DeferredAction(owner as ExpandedPlayerContentView, listId, picker, 1)
        picker.onPlayStatusChanged = ActionCallback(picker, 2)
    }

    fun albumCallBack(p1: Any?) {
        val intent = p1 as Intent

        val typePair = Pair("product_list_type", "ALBUM_MORE_FROM_ARTIST")

        val artistInfo = target as ArtistInfo
        // The artist id, not listId, identifies the list.
        val idPair = Pair("product_list_id", artistInfo.id)

        // The single listId is wrapped into an IntArray under excluded_product_id; for example,
        // listId 42 gives [42].
        val excluded = listOf(listId).toIntArray()
        val excludedPair = Pair("excluded_product_id", excluded)

        val parent = owner as AlbumActivity

        val name = artistInfo.getDisplayName(parent)
        // The artist's display name fills the format argument of more_from_title.
        val title = parent.getString(R.string.more_from_title, name)
        ViewUtils.addExtras(intent, typePair, idPair, excludedPair, Pair("activity_name", title))
    }
}
