/*
 * Declares the Retrofit endpoints for a page's public items, a content container and carousel
 * pages. Each one returns an RxJava Single that emits the parsed body once or fails.
 */
package com.galraro.data.page

import io.reactivex.rxjava3.core.Single
import com.galraro.data.page.model.ContentContainer
import com.galraro.data.page.model.Page
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/*
* Api Interface for the server.
* Work with a Page
* */
interface PageService {
  /**
   * deviceId may be null; Retrofit then leaves that query parameter out of the URL.
   */
  @GET("pages/{name}/publicitems")
  fun getPublicItems(
      @Path(value = "name") name: String,
      @Query(value = "userId") userId: Int,
      @Query(value = "deviceId") deviceId: Int?,
      @Query(value = "tzOffset") tzOffset: Double
  ): Single<List<Page>>

  @GET("contents/{key}")
  fun getContentContainer(@Path(value = "key") key: String): Single<ContentContainer>

  /**
   * The repository always asks for 12 pages.
   */
  @GET("pages/carousel-by-country")
  fun getCarouselPages(@Query("count") count: Int): Single<List<Page>>
}
