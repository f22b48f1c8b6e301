/*
 * Maps the first Elasticsearch response's hits to profile results, with an empty list when that
 * response or its hits are absent. Rights go through the injected repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult

internal class ProfileSearchMapper(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<ProfileSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<ProfileSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // The verified flag must be present on every hit, or the whole mapping throws.
        ProfileSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.source.image,
            isVerified = it.source.isVerified!!,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights)
        )
    } ?: emptyList()
}
