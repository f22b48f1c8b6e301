package com.galraro.service.music

import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import android.view.KeyEvent
import androidx.media.session.MediaButtonReceiver

/**
 * Receives the media buttons (headset, Bluetooth, notification) and hands them to the music
 * service's media session.
 */
class MusicPlayerMediaButtonReceiver : MediaButtonReceiver() {
    companion object {
        fun handleIntent(mediaSession: MediaSessionCompat, intent: Intent): KeyEvent? =
            MediaButtonReceiver.handleIntent(mediaSession, intent)
    }
}
