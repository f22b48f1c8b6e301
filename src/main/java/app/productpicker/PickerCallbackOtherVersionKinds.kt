// Kinds 0 and 6 of PickerCallback, for another version's playlist cover pickers: a PickerView with
// a cover upload (app.upload) and a playlist screen holding isPickingCoverImage, the cover bytes,
// path and temporary URL and a pending save. Neither is in this version, and nothing here builds
// these kinds (the pickers build kinds 1, 2 and 5).
package app.productpicker

import android.graphics.Bitmap
import app.upload.ResourceUtils
import com.galraro.data.util.LocalisedString
import com.galraro.presentation.playlist.view.PlaylistActivity
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.jvm.internal.Ref
import app.executors2.BitmapLoader
import app.notification2.ViewUtils

class PickerCallbackOtherVersionKinds(
        val listId: Int,
        val target: Any?,
        val owner: Any?,
        val kind: Int
) : Function1<Any?, Unit> {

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
        }
    }
}
