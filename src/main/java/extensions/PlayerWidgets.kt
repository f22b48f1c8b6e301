package extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import app.notification2.isNullOrEmpty
import com.galraro.service.music.MusicPlayerServiceImpl
import model.MediaType

// The media session metadata and the pending intents as the home-screen player widget reads them.

val MediaMetadataCompat.title: String? get() = getString(MediaMetadataCompat.METADATA_KEY_TITLE)

val MediaMetadataCompat.artistName: String? get() = getString(MediaMetadataCompat.METADATA_KEY_ARTIST)

/** The user's rating of what plays (a heart for tracks); null when the service set none. */
val MediaMetadataCompat.rating: RatingCompat? get() = getRating(MediaMetadataCompat.METADATA_KEY_USER_RATING)

/** What plays can be kept as a favourite: its user rating is a heart rating, rated or not. */
val MediaMetadataCompat.isFavorite: Boolean get() = rating?.ratingStyle == RatingCompat.RATING_HEART

/** What plays comes from the device's downloads. */
val MediaMetadataCompat.isDownloaded: Boolean get() = mediaType == MediaType.OFFLINE

/** Nothing is loaded: no metadata or metadata without keys. */
fun MediaMetadataCompat?.isEmptyMetadata(): Boolean = isNullOrEmpty()

/** Opens the app where the user left it (its player with it); null when the package has no launcher. */
fun Context.openPlayerIntent(): PendingIntent? =
    packageManager.getLaunchIntentForPackage(packageName)?.let {
        PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

/** Starts the music service with [action], as its onStartCommand reads it. */
fun Context.playerActionIntent(action: String): PendingIntent =
    PendingIntent.getService(
        this, action.hashCode(), Intent(this, MusicPlayerServiceImpl::class.java).setAction(action),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
