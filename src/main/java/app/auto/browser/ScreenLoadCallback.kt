/*
 * Finishes a library browse request, and the constructor argument order chooses the behaviour:
 * owner, callback, context handles an error, while owner, context, callback handles success. Both
 * paths clear the owner's pending request and send the owner's library items. On success these
 * come after the loaded items; on error they are sent alone and the error message is logged.
 */
package app.auto.browser

import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import androidx.media.MediaBrowserServiceCompat
import app.dispatch4.Logger

class ScreenLoadCallback private constructor(
    private val kind: Int,
    private val owner: ContentBrowseLoader,
    private val callback: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
    private val context: Context
) : (Any) -> Unit {

    constructor(
        owner: ContentBrowseLoader,
        callback: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>,
        context: Context
    ) : this(1, owner, callback, context)

    constructor(
        owner: ContentBrowseLoader,
        context: Context,
        callback: MediaBrowserServiceCompat.Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) : this(0, owner, callback, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val list = value as MutableList<MediaBrowserCompat.MediaItem>
                owner.pendingRequest = null
                // The loaded list is extended in place, so the upstream value must be a mutable
                // list.
                list.addAll(owner.buildLibraryItems(context))
                callback.sendResult(list)
            }

            else -> {
                val e = value as Throwable
                owner.pendingRequest = null
                callback.sendResult(owner.buildLibraryItems(context).toMutableList())
                Logger.log("---->----> Android Auto Library screen error: Unknown Error: Message = " + e.localizedMessage)
            }
        }
    }
}
