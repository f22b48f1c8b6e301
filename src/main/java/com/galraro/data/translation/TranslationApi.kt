/*
 * Retrofit interface with one GET call that returns translations for a category, optionally
 * filtered by language.
 */
package com.galraro.data.translation

import com.galraro.data.translation.model.Translation
import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single

interface TranslationApi {
  /**
   * A null language leaves that query parameter out of the request.
   */
  @GET("application/translations")
  fun fetchTranslations(
    @Query("category") category: String,
    @Query("language") language: String?
  ): Single<List<Translation>>
}
