/*
 * Completes a pending browse request: kind 0 sends the received value as the item list, and any
 * other kind treats the value as a failure and sends an empty list. Both clear the owner's pending
 * request first.
 */
package app.auto.browser

import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat

class ScreenResultCallback(
    private val owner: ContentBrowseLoader,
    private val callback: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    private val kind: Int
) : (Any) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                owner.pendingRequest = null
                callback.sendResult(value as MutableList<MediaBrowserCompat.MediaItem>)
            }

            else -> {
                owner.pendingRequest = null
                callback.sendResult(ArrayList())
            }
        }
    }
}
