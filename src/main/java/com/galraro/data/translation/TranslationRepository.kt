package com.galraro.data.translation

import android.content.Context
import com.google.gson.Gson
import com.galraro.data.translation.model.Translation
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit
import io.reactivex.rxjava3.core.Single

class TranslationRepository(
  context: Context,
  servicesRetrofit: Retrofit
) {
  private val preferences = EncryptedPrefs(context, context.packageName + "_translation_preferences")

  /**
   * Loaded from encrypted prefs at construction; unparseable JSON deletes the key and leaves this
   * null.
   */
  var translations: List<Translation>? =
    preferences.getDecrypted("translations")?.run {
      try { Gson().fromJson<List<Translation>>(this, TranslationListType().type) }
      catch (ex: Exception) { preferences.removeKey("translations"); null }
    }

  private val api = servicesRetrofit.create(TranslationApi::class.java)

  fun loadTranslations(): Single<List<Translation>> {
    // A missing timestamp reads as 0, so the cache counts as expired.
    val lastUpdated: Long = preferences.getDecrypted("translations_last_updated")?.toLong() ?: 0L

    // Translation cache valid for 1 day (86400000ms)
    if (System.currentTimeMillis() - lastUpdated < 86400000L && translations != null)
      return Single.just(translations!!)

    // Requests category "app" with no language; success replaces the in-memory list and the
    // stored one, which TranslationStore reads, with the time of the load.
    return api.fetchTranslations("app", null)
      .doOnSuccess {
        translations = it
        preferences.putEncrypted("translations_last_updated", System.currentTimeMillis().toString())
        preferences.putEncrypted("translations", Gson().toJson(it))
      }
  }
}
