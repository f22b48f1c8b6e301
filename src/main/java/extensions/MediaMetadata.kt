package extensions

import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.notification2.ViewUtils
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.isNullOrEmpty
import app.notification2.isStation
import model.MediaType
import kotlin.reflect.KClass

// The music service's media session metadata as the player views read it.

const val METADATA_KEY_MEDIA_SOURCE = "media_source"
const val METADATA_KEY_IS_UNPLAYABLE = "is_unplayable"

val MediaMetadataCompat.mediaId: String? get() = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

val MediaMetadataCompat.artUrl: String? get() = getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)

val MediaMetadataCompat.durationMs: Long get() = getLong(MediaMetadataCompat.METADATA_KEY_DURATION)

/** A station has no queue to scroll through; tracks do. */
val MediaMetadataCompat.isQueueable: Boolean get() = !isStation

val MediaMetadataCompat.isUnplayable: Boolean get() = getLong(METADATA_KEY_IS_UNPLAYABLE) == 1L

/** Nothing is loaded: no metadata or metadata without keys. */
val MediaMetadataCompat?.isUnavailable: Boolean get() = isNullOrEmpty()

/** An ad or a spoken notification by its media type ("media_type"); else where the media comes from. */
val MediaMetadataCompat.mediaType: MediaType
    get() = when (getString(app.notification2.METADATA_KEY_MEDIA_TYPE)) {
        app.lanranex.MediaType2.Ad.name -> MediaType.AD
        app.lanranex.MediaType2.Notification.name -> MediaType.IDENTIFIER
        else -> getString(METADATA_KEY_MEDIA_SOURCE)?.let { MediaType.valueOf(it) } ?: MediaType.STREAM
    }

fun MediaMetadataCompat?.toMetadataOrNull(): MediaMetadataCompat? = if (isNullOrEmpty()) null else this

/** Fades the view in or out, then runs [onEnd]. */
fun View.setVisibleAnimated(visible: Boolean, onEnd: (() -> Any?)? = null) {
    if (visible) fadeIn(onEnd = onEnd) else fadeOut(onEnd = onEnd)
}

/** Sends [service] a command: starts it with the intent that [configure] fills in. */
fun Context.withService(service: KClass<*>, configure: (Intent) -> Any?) = ViewUtils.withService(this, service, configure)

private val MediaMetadataCompat.playerMediaType: String? get() = getString(app.notification2.METADATA_KEY_MEDIA_TYPE)

/** Tracks, episodes and chapters play in the standard expanded player; radio, live and ads don't. */
fun MediaMetadataCompat.usesStandardPlayer(): Boolean = playerMediaType.let {
    it == null || it == app.lanranex.MediaType2.Track.name || it == app.lanranex.MediaType2.Podcast.name ||
        it == app.lanranex.MediaType2.AudiobookChapter.name
}

/** An ad or a station's video stakkar plays in its own screen: the player sheet stays hidden. */
fun MediaMetadataCompat.hidesPlayer(): Boolean =
    playerMediaType == app.lanranex.MediaType2.Ad.name || playerMediaType == app.lanranex.MediaType2.VIDEO_STAKKAR.name

/** What plays comes from a queue (its title shows in the player): anything loaded but a station. */
fun requiresQueue(metadata: MediaMetadataCompat?): Boolean = !metadata.isNullOrEmpty() && !metadata!!.isStation
