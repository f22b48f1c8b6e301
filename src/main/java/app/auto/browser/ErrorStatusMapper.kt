/*
 * Turns a failed load into a status holding an empty item list plus the error, so the zipped load
 * still completes.
 */
package app.auto.browser

import android.support.v4.media.MediaBrowserCompat
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function

object ErrorStatusMapper : Function<Throwable, ZipStatus<List<MediaBrowserCompat.MediaItem>>> {
    override fun apply(e: Throwable): ZipStatus<List<MediaBrowserCompat.MediaItem>> {
        return ZipStatus(emptyList(), e)
    }
}
