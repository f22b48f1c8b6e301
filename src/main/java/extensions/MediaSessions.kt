package extensions

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

// The app's media session as the screens and the widget read it: through the session's own
// controller, under the names they use for it and for its metadata and playback state.

/** The session's controller; the station screen, the player sheet and the widget read what plays through it. */
val MediaSessionCompat.first: MediaControllerCompat? get() = controller

/** The session's controller, under the name the album screen reads it by. */
val MediaSessionCompat.dispatchHolder: MediaControllerCompat? get() = controller

fun MediaControllerCompat.getMediaMetadataCompat(): MediaMetadataCompat? = metadata

fun MediaControllerCompat.getPlaybackStateCompat(): PlaybackStateCompat? = playbackState

val MediaControllerCompat.mediaMetadataCompat: MediaMetadataCompat?
    @JvmName("metadataOf") get() = metadata

/** Platform-typed as the controller gives it: callers check it for null before they read it. */
val MediaControllerCompat.playbackStateCompat
    @JvmName("playbackStateOf") get() = playbackState
