/*
 * Wraps a loaded item list in a status with no error, the success counterpart of ErrorStatusMapper
 * in zipped loads.
 */
package app.auto.browser

import android.support.v4.media.MediaBrowserCompat
import com.galraro.data.util.ZipStatus
import io.reactivex.rxjava3.functions.Function

object SuccessStatusMapper :
    Function<List<MediaBrowserCompat.MediaItem>, ZipStatus<List<MediaBrowserCompat.MediaItem>>> {
    override fun apply(response: List<MediaBrowserCompat.MediaItem>): ZipStatus<List<MediaBrowserCompat.MediaItem>> {
        return ZipStatus(response)
    }
}
