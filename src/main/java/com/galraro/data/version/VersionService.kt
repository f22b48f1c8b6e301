/*
 * Retrofit endpoint fetching version information for a numeric application ID as an RxJava Single.
 */
package com.galraro.data.version

import retrofit2.http.GET
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Single
import com.galraro.data.version.model.VersionInfo

interface VersionService {
  @GET("application/checkversion")
  fun checkVersion(@Query("ApplicationID") id: Int): Single<VersionInfo>
}
