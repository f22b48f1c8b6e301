/*
 * Resolves a translation key to display text from the encrypted list stored under "translations".
 * The first call parses that list into a per-key map of HTML flag and values, and later calls
 * reuse the map without reading storage again. The value picked by context.localisedValue goes to
 * the plain or the HTML hook, depending on the entry's flag.
 */
package com.galraro.data.translation

import androidx.core.text.HtmlCompat
import localisation.localisedValue
import android.content.Context
import com.google.gson.Gson
import com.galraro.data.translation.model.Translation
import com.galraro.data.util.LocalisedString
import security.prefs.EncryptedPrefs
import app.notification2.ViewUtils

class TranslationStore(context: Context) {
  /**
   * Uses the same file name as TranslationRepository, so both share one stored list.
   */
  private val preferences = EncryptedPrefs(context, context.packageName + "_translation_preferences")

  //<KEY, HTML_ENABLED, LocalisedString>
  private val cache = HashMap<String, Pair<Boolean, List<LocalisedString>?>>()

  fun translate(
    context: Context,
    key: String,
    doBeforeParsing: (String?) -> CharSequence? = { it },
    doBeforeHtmlParsing: (String?) -> CharSequence? = { it }
  ): CharSequence? {
    // Refills only while empty, so a missing or corrupt list is retried on the next call.
    if (cache.isEmpty()) cache.putAll((
      preferences.getDecrypted("translations")?.run {
        try { Gson().fromJson<List<Translation>>(this, TranslationEntryListType().type) }
        catch (ex: Exception) {
          preferences.removeKey("translations")
          null
        }
      } ?: mutableListOf()
    ).map {
      it.key to Pair(it.htmlEnabled, it.values)
    })

    // Unknown keys act as plain entries, and their null text still reaches doBeforeParsing.
    val isHtml = cache[key]?.first ?: false
    val translation: String? = cache[key]?.second?.run { context.localisedValue(this) }
    // Plain entries return doBeforeParsing's result as is; HTML entries pass doBeforeHtmlParsing's
    // result through HtmlCompat.fromHtml.
    return if (!isHtml)
      doBeforeParsing.invoke(translation)
    else
      doBeforeHtmlParsing.invoke(translation)?.toString()?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }
  }
}
