/*
 * Takes a chosen image file, decodes it scaled to maxSize, compresses it in memory to JPEG at
 * quality 90, and uploads the bytes for playlistId through the owner presenter's playlist
 * repository. The file path and the text in tempUrl at call time go along with the bytes. The
 * upload runs on applySchedulers and is subscribed quietly.
 */
package app.productpicker

import android.graphics.Bitmap
import app.executors2.BitmapLoader
import app.mapping.ProductTracksRepository
import app.notification2.applySchedulers
import app.notification2.subscribeQuietly
import app.utils.ResourceUtils
import java.io.ByteArrayOutputStream
import java.io.File
import kotlin.jvm.internal.Ref

class CoverImageUploader(
    private val maxSize: Int,
    private val owner: BottomSheetProductPicker,
    private val playlistId: Int,
    private val tempUrl: Ref.ObjectRef<String>
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // A value that is not a File throws ClassCastException here.
        val file = value as File
        val path = file.path
        val bitmap = BitmapLoader.loadScaled(maxSize, path)
        val stream = ByteArrayOutputStream()
        // A null bitmap means the file could not be decoded, so nothing is uploaded.
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        } else {
            return
        }
        val presenter = owner.presenter
        val bytes = stream.toByteArray()
        val coverPath = file.path
        val url: String = tempUrl.element
        // Throws ClassCastException if productFacade is not a ProductTracksRepository.
        val repository = presenter.productFacade as ProductTracksRepository
        ResourceUtils.uploadCoverImage(repository.playlistRepository, playlistId, bytes, coverPath, url).applySchedulers().subscribeQuietly()
    }
}
