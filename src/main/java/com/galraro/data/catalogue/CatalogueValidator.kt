/*
 * Splits ids into batches of at most MAX_COUNT, posts each batch to the catalogue validate
 * endpoint, and joins the returned ids with ResultCombiner. A batch whose request fails counts as
 * empty rather than failing the whole result. resolveCatalogue keeps only the Int elements first.
 */
package com.galraro.data.catalogue

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.catalogue.model.CatalogueType
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn
import retrofit2.Retrofit

class CatalogueValidator(metadataRetrofit: Retrofit) {

    companion object {
        /**
         * For example, 450 ids give batches of 200, 200 and 50, so three requests.
         */
        private const val MAX_COUNT: Int = 200
    }

    private val api: CatalogueApi = metadataRetrofit.create(CatalogueApi::class.java)

    fun validateIds(catalogueType: CatalogueType, ids: List<Int>): Single<List<Int>> {
        val batches = ids.chunked(MAX_COUNT)
        // Zip with no sources signals an error, so empty input returns early.
        if (batches.isEmpty()) return Single.just(emptyList())

        return Single.zip(
            batches.map {
                // a batch whose request fails yields no valid ids
                SingleOnErrorReturn<List<Int>>(
                    api.validate(
                        catalogueType.value,
                        it
                    ),
                    Function<Throwable, List<Int>> { emptyList() },
                    null
                )
            },
            ResultCombiner
        )
    }


    /** The ids of [ids] (Int ids, given untyped) that the catalogue still holds: validateIds. */
    fun resolveCatalogue(catalogueType: CatalogueType, ids: List<*>): Single<List<Int>> =
        validateIds(catalogueType, ids.filterIsInstance<Int>())
}
