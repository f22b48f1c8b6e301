package app.productpicker

import com.galraro.R
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import app.executors2.BitmapLoader
import app.notification2.ViewUtils
import bottomsheet.ProductPickerType as ProductType2
import app.search.results.DeferredUiAction
import app.service.DeferredAction
import app.station.FeedScreen
import app.upload.ResourceUtils
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.Track
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import com.galraro.presentation.playlist.view.PlaylistActivity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * One callback shared by several pickers: kind picks the branch, and listId, target and owner mean
 * something different in each. Every branch casts them, so a kind paired with the wrong objects
 * fails with ClassCastException.
 */
class PickerCallback(
        val listId: Int,
        val target: Any?,
        val owner: Any?,
        val kind: Int
) : Function1<Any?, Unit> {

    /**
     * These constructors only reorder the arguments and fill the same four fields.
     */
    constructor(target: Any?, listId: Int, owner: Any?, kind: Int) : this(listId, target, owner, kind)

    constructor(target: Any?, owner: KeyEvent.Callback?, listId: Int, kind: Int) : this(listId, target, owner, kind)

    override fun invoke(p1: Any?) {
        when(kind) {
            0 -> {
                val file = p1 as File
                val p = file.path
                val bitmap = BitmapLoader.load(listId, p)
                val baos = ByteArrayOutputStream()
                // JPEG at quality 90 into memory. When the loader returns null nothing is written
                // and bytes below is a zero-length array.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, baos)

                val view = target as PickerView

                val presenter = view.presenter
                val playlist = owner as Playlist
                val id = playlist.id
                val bytes = baos.toByteArray()
                val path = file.path
                // coverImageUrl, presenter and facade must all be set before this runs, or the !!
                // calls throw.
                val tmp = view.coverImageUrl!!


                val config = ResourceUtils.buildCoverUpload(presenter!!.facade!!.playlistRepository, id, bytes, path, tmp)
                ViewUtils.execute(ViewUtils.wrap(config))

                // The view is notified right after the upload is handed to ViewUtils.execute.
                view.notifyPlaylistUpdated(playlist)
            }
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
            6 -> {
                val file = p1 as File
                val activity = target as PlaylistActivity
                // The flag is cleared first, so it is reset even if a later step throws.
                activity.isPickingCoverImage = false
                val p = file.path
                val bitmap = BitmapLoader.load(listId, p)
                val baos = ByteArrayOutputStream()
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, baos)

                val presenter = activity.presenter
                val bytes = baos.toByteArray()
                val path = file.path
                // owner holds the temporary URL in a Ref, so the value read is whatever it holds
                // when the picker returns.
                val tempUrl = (owner as Ref.ObjectRef<*>).element as String
                presenter.coverImageByteArray = bytes
                presenter.coverImagePath = path
                presenter.tempUrl = tempUrl
                val playlist = presenter.playlist
                if (playlist != null) {
                    // Replaces every cover entry with a single "en" entry for the temporary URL.
                    playlist.coverImage = listOf(LocalisedString("en", tempUrl))
                }
                // a save that was waiting for the cover image runs now
                if (activity.pendingSave) {
                    activity.presenter.savePlaylist()
                    activity.pendingSave = false
                }
            }
            else -> {
                // Every kind other than 0 to 6 is handled as the album case.
                albumCallBack(p1)
            }
        }
    }

    fun trackCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog

        picker.itemType = ProductType2.SONG_QUEUE
        val track = target as Track
        picker.product = track
        val parent = owner as MusicPlayerDialog
        // The source image is shown only when it is not hidden and the track came from a playlist.
        // playerSource must not be null here.
        if (!parent.settings.hideSourceImage) {
            val playerSource = track.playerSource

            if (playerSource!!.sourcePlaylist != null) {
                val context = picker.context
                val sourceImage = track.playerSource!!.sourceImage
                val url = ViewUtils.resolveSourceImage(context, sourceImage)
                picker.coverImageUrl = url
            }

        }

        picker.onCancel = DeferredUiAction(parent, listId, 1)
        picker.onDismissed = SongPickerListener(parent, 1)
    }

    fun videoCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog

        picker.itemType = ProductType2.VIDEO_QUEUE
        picker.product = target as Track

        val parent = owner as QueuePicker
        picker.onCancel = DeferredUiAction(parent, listId, 2)
        picker.onDismissed = VideoPickerListener(parent, 0)
    }

    fun playlistCallback(p1: Any?) {
        val intent = p1 as Intent
        val productListType = target as ProductListType

        val parent = owner as FeedScreen

        var name: String? = null
        // Only FOLLOWING and FURTHER_READING are accepted. Any other type throws before any extra
        // is added, so the intent is left unchanged.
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

    fun offlineMoreCallBack(p1: Any?) {
        val intent = p1 as Intent

        val productListType = target as ProductListType
        val name = productListType.name

        val parent = owner as MyDownloadsActivity

        // In this kind listId is a string resource id, not a product id.
        val title = parent.getString(listId)
        ViewUtils.addExtras(intent, Pair("product_list_type", name),
                Pair("activity_name", title))
    }

    fun lyricsCallback(p1: Any?) {
        val picker = p1 as ActionSheetDialog
        picker.itemType = ProductType2.SONG_PLAYER
        // In this kind listId is the product id.
        picker.productId = listId
        picker.coverImageUrl = target as String
        picker.onFinished = DeferredAction(owner as ExpandedPlayerContentView, listId, picker, 1)
        picker.onPlayStatusChanged = ActionCallback(picker, 2)
    }

    fun albumCallBack(p1: Any?) {
        val intent = p1 as Intent

        val typePair = Pair("product_list_type", "ALBUM_MORE_FROM_ARTIST")

        val artistInfo = target as ArtistInfo
        val idPair = Pair("product_list_id", artistInfo.id)

        // The current album id goes in as a one-element int array, so the "more from artist" list
        // leaves it out.
        val excluded = listOf(listId).toIntArray()
        val excludedPair = Pair("excluded_product_id", excluded)

        val parent = owner as AlbumActivity

        val name = artistInfo.getDisplayName(parent)
        val title = parent.getString(R.string.more_from_title, name)
        ViewUtils.addExtras(intent, typePair, idPair, excludedPair, Pair("activity_name", title))
    }
}
