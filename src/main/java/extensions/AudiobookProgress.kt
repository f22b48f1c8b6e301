package extensions

import android.support.v4.media.MediaMetadataCompat
import app.lanranex.MediaType2
import app.notification2.ViewUtils
import com.galraro.data.audiobook.model.AudiobookChapter

// The audiobook screen's progress over its chapters, and what the session's metadata says about
// the chapter playing (see MetadataQueries.kt).

/** Seconds listened over all chapters: a played chapter counts whole, -1 (none) counts as 0. */
fun List<AudiobookChapter>.totalElapsedTime(): Long =
    sumOf { if (it.isPlayed) it.duration else it.elapsedTime.coerceIn(0L, it.duration.coerceAtLeast(0L)) }

/** Seconds of all chapters together. */
fun List<AudiobookChapter>.totalDuration(): Long = sumOf { it.duration }

/** True when there are chapters and every one of them is played. */
fun List<AudiobookChapter>.isFinished(): Boolean = isNotEmpty() && all { it.isPlayed }

/** True while the session plays an audiobook chapter. */
fun MediaMetadataCompat.isAudiobookChapter(): Boolean = ViewUtils.getMediaType(this) == MediaType2.AudiobookChapter

/** The playing product's id; -1 for none. */
fun MediaMetadataCompat.productId(): Int = getTrackId()
