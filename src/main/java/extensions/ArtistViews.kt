package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.view.ViewGroup
import app.lanranex.MediaType2
import app.notification2.ViewUtils
import app.notification2.isStation
import app.notification2.mediaType
import kotlin.reflect.KClass

// Helpers of the artist overview: its shelves, its links and the session metadata it follows.

/** Shows the view or removes it, and sets [onClick] as its click handler when one is given. */
fun View.setVisibleAndClick(visible: Boolean, onClick: (() -> Unit)? = null) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (onClick != null) setOnClickListener { onClick() }
}

/** Lets a shelf's list scroll out to the screen edges instead of stopping at the container's padding. */
fun ViewGroup.setupEdgeScrolling(context: Context) {
    clipToPadding = false
    clipChildren = false
}

/** Starts [target] with the extras that [configure] puts on its intent. */
fun Context.launchActivityWithAction(target: KClass<out Activity>, configure: Intent.() -> Unit) =
    ViewUtils.launchActivity(this, target, false) { it.configure() }

/** Metadata that the track lists leave as they are: a station, or an episode or chapter rather than a track. */
fun isCurrentTrackMetadata(metadata: MediaMetadataCompat): Boolean =
    metadata.isStation || metadata.mediaType != MediaType2.Track

/** The track id that the music service puts as the session's media id; null when it has none. */
fun getTrackIdFromMetadata(metadata: MediaMetadataCompat): Int? =
    ViewUtils.getTrackId(metadata).takeIf { it != -1 }

fun isStationMetadata(metadata: MediaMetadataCompat): Boolean = metadata.isStation
