package app.notification2

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.core.app.NotificationCompat
import app.lanranex.MediaType2
import com.galraro.service.music.MusicPlayerServiceImpl

// The music service's media session metadata as the notification and the player views read it,
// and the service's notification pieces.

const val METADATA_KEY_MEDIA_TYPE = "media_type"
const val METADATA_KEY_IS_STATION = "is_station"
const val METADATA_KEY_PLAY_SESSION_ID = "play_session_id"
const val METADATA_KEY_IS_LIVE = "is_live"

/** True for no metadata or metadata without keys. */
fun MediaMetadataCompat?.isNullOrEmpty(): Boolean = this == null || size() == 0

fun MediaMetadataCompat.getAlbumArt(): String? = getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

fun MediaMetadataCompat.getTitle(): String? = getString(MediaMetadataCompat.METADATA_KEY_TITLE)

fun MediaMetadataCompat.getUserRating(): RatingCompat? = getRating(MediaMetadataCompat.METADATA_KEY_USER_RATING)

val MediaMetadataCompat.subtitle: String? get() = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE)

val MediaMetadataCompat.isStation: Boolean get() = getLong(METADATA_KEY_IS_STATION) == 1L

val MediaMetadataCompat.isLive: Boolean get() = getLong(METADATA_KEY_IS_LIVE) == 1L

val MediaMetadataCompat.mediaType: MediaType2
    get() = getString(METADATA_KEY_MEDIA_TYPE)?.let { MediaType2.valueOf(it) } ?: MediaType2.Track

/** A pending intent that starts the music service with [action], as its onStartCommand reads it. */
fun MusicPlayerServiceImpl.createActionIntent(action: String): PendingIntent =
    PendingIntent.getService(
        this, action.hashCode(), Intent(this, MusicPlayerServiceImpl::class.java).setAction(action),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )

/** A builder on the playback channel, created first if the system has none yet. */
fun MusicPlayerServiceImpl.createNotificationBuilder(): NotificationCompat.Builder {
    val channel = NotificationFactory.createPlaybackChannel()
    NotificationFactory.disableSound(channel)
    (getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).createNotificationChannel(channel)
    return NotificationCompat.Builder(this, channel.id)
        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        .setOnlyAlertOnce(true)
}

/** Opens the app where the user left it; null when the package has no launcher activity. */
fun MusicPlayerServiceImpl.getLaunchIntent(): PendingIntent? =
    packageManager.getLaunchIntentForPackage(packageName)?.let {
        PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

/** Leaves the foreground and keeps the notification, so a paused player can be dismissed. */
fun MusicPlayerServiceImpl.removeForeground() = stopForeground(Service.STOP_FOREGROUND_DETACH)

// The metadata as the expanded player's actions read it.

/** The track id the music service puts as the media id; -1 for none. */
fun getMid(metadata: MediaMetadataCompat): Int =
    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.toIntOrNull() ?: -1

fun getTrackTitle(metadata: MediaMetadataCompat): String? = metadata.getTitle()

fun isStationTrack(metadata: MediaMetadataCompat): Boolean = metadata.isStation

/** The play session id (the stream request's) that the music service puts in the metadata, which skip logs carry. */
fun getPic(metadata: MediaMetadataCompat): String? = metadata.getString(METADATA_KEY_PLAY_SESSION_ID)
