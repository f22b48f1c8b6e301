package extensions

import android.content.Context
import app.notification2.ViewUtils
import com.galraro.data.util.LocalisedString

/**
 * The address of the terms document to show out of the served list (LocalisedStrings): the one in
 * the app's language, else the first; null for an empty list.
 */
fun Context.rearrangeDownloadedFiles(files: List<*>): String? {
    val terms = files.filterIsInstance<LocalisedString>()
    val language = ViewUtils.getAppLocale(this).language
    return (terms.firstOrNull { it.language.startsWith(language, ignoreCase = true) } ?: terms.firstOrNull())?.value
}
