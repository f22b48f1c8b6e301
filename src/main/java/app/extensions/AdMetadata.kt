package app.extensions

import android.support.v4.media.MediaMetadataCompat
import android.view.Window
import app.notification2.ViewUtils

// The music service announces an ad before the next track through the session's metadata
// (NextTrackAdDialog): the ad's VAST response or an AdMob flag, the next track's title, artist and
// image, its queue position and how long the ad runs.

/** The queue position of the track that follows the ad. */
val MediaMetadataCompat.nextTrackPositionMs: Int get() = getLong("next_track_position").toInt()

/** How long the ad runs before the next track starts, in milliseconds. */
val MediaMetadataCompat.countDownMs: Long get() = getLong("count_down_ms")

/** The queue position of the track these metadata describe, or null when they give none. */
fun MediaMetadataCompat.getTrackPosition(): Int? =
    if (containsKey(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER)) getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER).toInt() else null

/** The metadata as an ad announcement: null unless they name the track that follows an ad. */
fun MediaMetadataCompat?.toMediaMetaData(): MediaMetadataCompat? = this?.takeIf { it.containsKey("next_track_position") }

/** Light status and navigation bar icons, for the app's dark bars (once a full-screen dialog closes). [mask] is not read. */
fun Window.fadeSystemBarIconsLight(mask: Int = 0) = ViewUtils.setDarkIcons(this, true, true)

/** Dark status bar icons, for a light full-screen dialog. [mask] is not read. */
fun Window.statusBarIconsDark(mask: Int = 0) = ViewUtils.setLightIcons(this, true, false)
