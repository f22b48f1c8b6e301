package extensions

import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import com.galraro.data.util.LocalisedString
import localisation.findTranslation

// The station overview's helpers: its localised texts and the description's "more" line.

/** The text in the app's language, or null when there are no texts or none fits. */
fun getLocalisedString(context: Context, translations: List<LocalisedString>?): String? =
    translations?.let { findTranslation(context, it) }

/** Shows the line only when there is a text to expand; a tap on it runs [onExpand]. */
fun TextView.setExpandableText(hasText: Boolean, onExpand: () -> Unit) {
    isVisible = hasText
    setOnClickListener { onExpand() }
}
