package labels

import android.content.res.Resources
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.R
import java.util.Locale

/**
 * The parts of a track's label in the TV player's track choice (kind 1): its role, its language,
 * and the parts joined as a list, in ExoPlayer UI's words.
 */
class TrackNameBuilder(private val resources: Resources, val kind: Int) {

    /** The track's roles (alternate, supplementary, commentary, captions), or "". */
    fun roleLabel(format: Format): String {
        val roles = ArrayList<String>()
        if (format.roleFlags and C.ROLE_FLAG_ALTERNATE != 0) roles += resources.getString(R.string.exo_track_role_alternate)
        if (format.roleFlags and C.ROLE_FLAG_SUPPLEMENTARY != 0) roles += resources.getString(R.string.exo_track_role_supplementary)
        if (format.roleFlags and C.ROLE_FLAG_COMMENTARY != 0) roles += resources.getString(R.string.exo_track_role_commentary)
        if (format.roleFlags and (C.ROLE_FLAG_CAPTION or C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND) != 0) {
            roles += resources.getString(R.string.exo_track_role_closed_captions)
        }
        return join(*roles.toTypedArray())
    }

    /** The track's language, with its roles; "" for none or an undetermined one. */
    fun languageLabel(format: Format): String {
        val language = format.language?.takeIf { it.isNotEmpty() && it != C.LANGUAGE_UNDETERMINED }
            ?.let { Locale.forLanguageTag(it).displayName } ?: ""
        return join(language, roleLabel(format))
    }

    /** The non-empty [parts] as a list ("a, b"). */
    fun join(vararg parts: String): String = parts.filter { it.isNotEmpty() }
        .reduceOrNull { list, part -> resources.getString(R.string.exo_item_list, list, part) } ?: ""
}
