/*
 * Fetches carousel pages, public page items and content containers through a Retrofit-created
 * PageService, and keeps page lists as Gson JSON in an encrypted preferences store. Successful
 * carousel fetches are written under "carousel_cache" and public items under their page name.
 * getCachedCarousel reads any such key back, returning null until something has been stored there.
 */
package com.galraro.data.page

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import android.content.Context
import com.google.gson.Gson
import com.galraro.data.page.model.ContentContainer
import com.galraro.data.page.model.Page
import security.prefs.EncryptedPrefs
import retrofit2.Retrofit

class PageRepository(context: Context, retrofit: Retrofit, val gson: Gson) {
  private val pageService = retrofit.create(PageService::class.java)
  val cache = EncryptedPrefs(context, context.packageName + "_page_preferences")

  /**
   * A null tag falls back to "carousel_cache", the key fetchCarousel writes; passing a page name
   * reads what fetchPublicItems stored for that page.
   */
  fun getCachedCarousel(tag: String?): List<Page>? {
    val realTag = tag ?: "carousel_cache"
    // A missing key gives null, not an empty list; a stored value is decrypted and then parsed
    // with PageListType so the elements come back as Page.
    if (cache.containsKey(realTag)) {
      val encrypted = cache.getDecrypted(realTag)
      return gson.fromJson(encrypted, PageListType().type)
    }

    return null
  }

  // doOnSuccess: caches the received carousel pages
  fun fetchCarousel(): Single<List<Page>> = app.single.zip.DoOnSubscribeObservable(
      pageService.getCarouselPages(12)
          .map { list ->
            if (list.isNotEmpty()) return@map list
            emptyList<Page>()
          },
      Consumer<List<Page>> { cache.putEncrypted("carousel_cache", gson.toJson(it)) },
      2) as Single<List<Page>>

  /**
   * The key is sent as a path segment, and the Single fails if the request or parsing fails.
   */
  fun fetchContent(key: String): Single<ContentContainer> = pageService.getContentContainer(key)
      .map { container ->
        container
      }

  // doOnSuccess: caches the received pages under the page name
  fun fetchPublicItems(page: String, userId: Int, deviceId: Int?, tzOffset: Double): Single<List<Page>> =
      app.single.zip.DoOnSubscribeObservable(
          pageService.getPublicItems(page, userId, deviceId, tzOffset)
              .map { list ->
                if (list.isNotEmpty()) return@map list
                emptyList<Page>()
              },
          Consumer<List<Page>> { cache.putEncrypted(page, gson.toJson(it)) },
          2) as Single<List<Page>>

  /** The content page stored under [key] (a tag's page is "tag_" + its name), as the tag screen asks for it. */
  fun getPage(key: String): Single<ContentContainer> = fetchContent(key)
}
