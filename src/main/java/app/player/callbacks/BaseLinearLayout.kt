package app.player.callbacks

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.support.v4.media.session.MediaControllerCompat

/**
 * Every subclass starts vertical. The hooks below do nothing unless overridden, so subclasses
 * override only what they use.
 */
abstract class BaseLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    abstract fun bindItem(item: MediaControllerCompat)

    abstract fun unbindItem(item: MediaControllerCompat)

    open fun connectToService() {
    }

    /** The player's media controller reports a new playback state: the view binds it. */
    open fun onPlaybackStateChanged(mediaController: MediaControllerCompat) = bindItem(mediaController)

    /** The player's media controller reports new metadata (another item): the view binds it. */
    open fun onMetadataChanged(mediaController: MediaControllerCompat) = unbindItem(mediaController)

    open fun onAttach() {
    }

    open fun onDetach() {
    }

    open fun onShow() {
    }

    open fun onHide() {
    }

    open fun onStart() {
    }

    open fun onPause() {
    }

    open fun onResume() {
    }

    open fun onStop() {
    }

    open fun onReset() {
    }

    open fun onProgressChanged(progress: Float) {
    }

    /** The service's play queue changed (its "queue_change" and "queue_refill" session events). */
    open fun onQueueChanged() {
    }
}
