package extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The text with its HTML markup (links, bold) as styled text, for an option's description. */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
