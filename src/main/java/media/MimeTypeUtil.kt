package media

import com.google.android.exoplayer2.util.MimeTypes

/** ExoPlayer's MIME type rules under the names the TV player's track labels call them by. */
object MimeTypeUtil {
    /** The track type (C.TRACK_TYPE_*) of [mimeType], -1 (unknown) where it tells none. */
    fun trackTypeOf(mimeType: String?): Int = MimeTypes.getTrackType(mimeType)

    /** The video MIME type that [codecs] names, or null. */
    fun videoTypeOf(codecs: String?): String? = MimeTypes.getVideoMediaMimeType(codecs)

    /** The audio MIME type that [codecs] names, or null. */
    fun audioTypeOf(codecs: String?): String? = MimeTypes.getAudioMediaMimeType(codecs)
}
