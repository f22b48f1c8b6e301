package localisation

import android.content.Context
import com.galraro.data.util.LocalisedString
import java.util.Locale

/**
 * The value in the language of the context's locale: the exact locale ("en_gb") first, then its
 * language ("en"), then English, then the first entry. Null for an empty list.
 */
fun findTranslation(context: Context, translations: List<LocalisedString>): String? =
    findTranslation(context.resources.configuration.locales[0].toString(), translations)

/** The same for a language code such as "en_gb", "en-GB" or "en". */
fun findTranslation(language: String, translations: List<LocalisedString>): String? {
    fun code(value: String) = value.lowercase(Locale.ROOT).replace('-', '_')
    val tag = code(language)
    val lang = tag.substringBefore('_')
    return (translations.firstOrNull { code(it.language) == tag }
        ?: translations.firstOrNull { code(it.language).substringBefore('_') == lang }
        ?: translations.firstOrNull { code(it.language).substringBefore('_') == "en" }
        ?: translations.firstOrNull())?.value
}

fun Context.localisedValue(translations: List<LocalisedString>?): String? =
    translations?.let { findTranslation(this, it) }

fun Context.localised(translations: List<LocalisedString>?): String = localisedValue(translations).orEmpty()
