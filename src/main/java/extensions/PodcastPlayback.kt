package extensions

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.lanranex.MediaType2
import app.notification2.ViewUtils

// What the podcast screen asks the session's metadata (see MetadataQueries.kt), and its header
// icons' visibility.

/** True while the session plays a podcast episode. */
val MediaMetadataCompat.isPlayingPodcast: Boolean
    get() = isPodcastEpisode()

/** The playing episode's id, or null when the metadata names none. */
val MediaMetadataCompat.playingEpisodeId: Int?
    get() = getTrackId().takeIf { it != -1 }

/** True while the session plays music: a track or a station. */
fun MediaMetadataCompat.isPlayingMusic(): Boolean =
    ViewUtils.getMediaType(this) == MediaType2.Track || ViewUtils.isRadio(this)

/** Shows the view when [visible], else hides it. */
fun View.setVisibleState(visible: Boolean) = ViewUtils.setViewVisible(this, visible)
