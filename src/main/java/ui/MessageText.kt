package ui

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** A message's HTML content as styled text, its links kept; null reads as empty. */
fun toHtml(html: String?): Spanned = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
