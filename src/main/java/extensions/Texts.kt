package extensions

import android.content.Context
import android.text.Spanned
import com.galraro.R
import java.util.Locale
import androidx.core.text.HtmlCompat

/** The text with its HTML markup (links, bold) as styled text, for an option's description. */
fun String.toSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** The user's collection as option labels name it; lowercased where it stands inside a sentence. */
fun Context.collectionName(lowercase: Boolean): String =
    getString(R.string.my_collection).let { if (lowercase) it.lowercase(Locale.ROOT) else it }
