/*
 * Turns media session callbacks from buttons, headsets and other controllers into commands sent to
 * MusicPlayerServiceImpl through ViewUtils.sendToService, each command carried by a distinct
 * action object. Skipping forward or back opens a 200 ms window, held in suppressMediaKeys and
 * closed by a main-looper handler. During that window onMediaButtonEvent passes play and pause
 * keys through unchanged.
 */
package app.di3

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat.Callback
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import app.dispatch4.Logger
import app.feed.view.ExtrasInitializer
import app.mapping.ActivityActionHandler
import app.notification2.ViewUtils
import app.product.RealmSeekAction
import com.galraro.service.music.MusicPlayerServiceImpl

class MediaSessionCallback(@JvmField val context: Context) :
        Callback() {

    /**
     * Written by the two skip callbacks and by the delayed reset, and read only in
     * onMediaButtonEvent.
     */
    @JvmField var suppressMediaKeys = false
    @JvmField val handler = Handler(Looper.getMainLooper())

    override fun onMediaButtonEvent(intent: Intent?): Boolean {
        val event: KeyEvent? = intent?.let {

            // API 33 and later use the typed getParcelableExtra, and older releases cast the
            // deprecated untyped result. A null intent leaves code null, so nothing is remapped
            // and super receives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent?
            }
        }

        val code = event?.keyCode

        // Separate play and pause keys are turned into the play/pause toggle unless briefly suppressed.
        if ((code == KeyEvent.KEYCODE_MEDIA_PLAY || code == KeyEvent.KEYCODE_MEDIA_PAUSE) &&
            !suppressMediaKeys
        ) {

            // Keeping the original action means a press still arrives as a down and up pair.
            val remapped = KeyEvent(event!!.action, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)

            intent!!.putExtra(Intent.EXTRA_KEY_EVENT, remapped)
        }

        return super.onMediaButtonEvent(intent)
    }

    override fun onSkipToNext() {
        suppressMediaKeys = true

        // Clearing pending resets first means a second skip restarts the window. Skips at 0 ms and
        // 150 ms keep the flag set until 350 ms, not 200 ms.
        handler.removeCallbacksAndMessages(null)

        handler.postDelayed({ suppressMediaKeys = false }, 200)

        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ActivityActionHandler(14))
    }

    override fun onPlay() {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ActivityActionHandler(12))
    }

    override fun onSkipToPrevious() {
        suppressMediaKeys = true

        handler.removeCallbacksAndMessages(null)

        handler.postDelayed({ suppressMediaKeys = false }, 200)

        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ActivityActionHandler(11))
    }

    override fun onPause() {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ActivityActionHandler(13))
    }

    override fun onPlayFromMediaId(mediaId: String, extras: Bundle?) {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ExtrasInitializer(mediaId, 14))
    }

    override fun onCustomAction(actionKey: String, extras: Bundle?) {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, ExtrasInitializer(actionKey, 15))
    }

    override fun onSkipToQueueItem(id: Long) {
        Logger.log("---->----> onSkipToQueueItem($id)")
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, RealmSeekAction(id, 9))
    }

    /** A controller's shuffle (a car's) sets the queue's shuffle, as the players' shuffle button toggles it. */
    override fun onSetShuffleMode(shuffleMode: Int) {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class) {
            // Both SHUFFLE_MODE_ALL and SHUFFLE_MODE_GROUP send true, and only SHUFFLE_MODE_NONE
            // sends false.
            it.setAction("action_toggle_shuffle").putExtra("action_toggle_shuffle", shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_NONE)
        }
    }

    override fun onSeekTo(position: Long) {
        ViewUtils.sendToService(context, MusicPlayerServiceImpl::class, RealmSeekAction(position, 10))
    }
}
