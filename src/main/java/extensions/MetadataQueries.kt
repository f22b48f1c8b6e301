package extensions

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import app.lanranex.MediaType2
import app.notification2.ViewUtils
import app.notification2.mediaType

// What the music service's session metadata says about the item playing, as the audiobook,
// podcast and rating screens ask it (the service puts the product id as the media id and the
// product kind as METADATA_KEY_MEDIA_TYPE).

fun MediaMetadataCompat.getMediaId(): String? = ViewUtils.getSongId(this)

/** The playing product's id; -1 for none. */
fun MediaMetadataCompat.getTrackId(): Int = ViewUtils.getTrackId(this)

fun MediaMetadataCompat.isAudiobook(): Boolean = ViewUtils.isAudiobook(this)

fun MediaMetadataCompat.isPodcastEpisode(): Boolean = mediaType == MediaType2.Podcast

fun MediaMetadataCompat.getRating(): RatingCompat? = ViewUtils.getUserRating(this)
