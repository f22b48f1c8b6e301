package app.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.MediaMetadataCompat
import androidx.core.text.HtmlCompat
import app.lanranex.MediaType2
import app.notification2.ViewUtils
import com.galraro.data.util.LocalisedString
import localisation.findTranslation

// The playlist screen's helpers: what the session's metadata says is playing, and the text and
// icons of its header.

/** True while the session plays an ad rather than a track. */
fun MediaMetadataCompat.isAdPlaying(): Boolean = ViewUtils.getMediaType(this) == MediaType2.Ad

/** Whether the session is playing a live broadcast, which a new stream would interrupt. */
fun isLiveMetadata(metadata: MediaMetadataCompat): Boolean = ViewUtils.getMediaType(metadata) == MediaType2.LiveBroadcast

/** True while a live broadcast goes out on the session: starting other tracks asks first. */
fun MediaMetadataCompat.isCasting(): Boolean = isLiveMetadata(this)

/** Whether the session holds audio (anything but a video stakkar), which a video would interrupt. */
fun MediaMetadataCompat.isAudio(): Boolean = ViewUtils.getMediaType(this) != MediaType2.VIDEO_STAKKAR

/** Whether the session holds a station's video stakkar, which plays in its own dialog. */
fun MediaMetadataCompat.isVideoTrack(): Boolean = !isAudio()

/** Whether the session's item is marked explicit (the key the product metadata sets to 1). */
fun MediaMetadataCompat.isExplicit(): Boolean = getLong("android.media.IS_EXPLICIT") == 1L

/** The playing product's id, or null when the metadata names none. */
fun MediaMetadataCompat.currentTrackId(): Int? = ViewUtils.getTrackId(this).takeIf { it != -1 }

/** A duration in seconds as "m:ss" or "h:mm:ss". */
fun Int.toDurationString(context: Context): String = ViewUtils.formatDuration(this * 1000L, context)

/** Tints the icon in place with one colour. */
fun Drawable.tintIcon(color: Int) = setTint(color)

/** The text in the app's language with its HTML entities (e.g. "&amp;") turned back into characters. */
fun Context.unescapeHtml(translations: List<LocalisedString>): String? =
    findTranslation(this, translations)?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }

/** The text in the given language ("en", ...), or null when there is none. */
fun getTranslation(language: String?, translations: List<LocalisedString>): String? =
    ViewUtils.getTranslation(language, translations)

/** A short message from a string resource (duration 0 short, else long), as ViewUtils shows it. */
fun showMessage(messageId: Int, context: Context, duration: Int) = ViewUtils.showMessage(messageId, context, duration)

/** Whether these metadata are of a live broadcast in play, which a new queue would interrupt (the screens ask first). */
fun MediaMetadataCompat.isMediaActive(): Boolean = isLiveMetadata(this)
