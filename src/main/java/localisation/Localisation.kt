package localisation

import android.content.Context
import com.galraro.data.util.LocalisedString
import java.util.Locale

/**
 * The value in the language of the context's locale: the exact locale ("en_gb") first, then its
 * language ("en"), then English, then the first entry. Null for an empty list.
 */
fun findTranslation(context: Context, translations: List<LocalisedString>): String? {
    val locale = context.resources.configuration.locales[0]
    val tag = locale.toString().lowercase(Locale.ROOT)
    val language = locale.language.lowercase(Locale.ROOT)
    fun lang(entry: LocalisedString) = entry.language.lowercase(Locale.ROOT).replace('-', '_')
    return (translations.firstOrNull { lang(it) == tag }
        ?: translations.firstOrNull { lang(it).substringBefore('_') == language }
        ?: translations.firstOrNull { lang(it).substringBefore('_') == "en" }
        ?: translations.firstOrNull())?.value
}

fun Context.localisedValue(translations: List<LocalisedString>?): String? =
    translations?.let { findTranslation(this, it) }

fun Context.localised(translations: List<LocalisedString>?): String = localisedValue(translations).orEmpty()
