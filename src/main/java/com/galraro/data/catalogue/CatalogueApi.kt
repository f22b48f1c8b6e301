/*
 * Retrofit POST that sends ids under a catalogue type path segment and receives ids back.
 */
package com.galraro.data.catalogue

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface CatalogueApi {

    @POST("catalogue/{type}/validate")
    fun validate(@Path("type") type: String, @Body ids: List<Int>): Single<List<Int>>

}
