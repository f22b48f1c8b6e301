package extensions

import android.support.v4.media.MediaMetadataCompat

/** The playing track's id as the album screen highlights it, or null when the metadata names none. */
fun MediaMetadataCompat.trackId(): Int? = getTrackId().takeIf { it != -1 }
