package com.galraro.data.search

import bb.f_2
import com.galraro.data.search.model.ProfileSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult

internal class ProfileSearchMapper(
    private val rightsResolver: SearchRepository
) : f_2<List<ElasticSearchResult>, List<ProfileSearchResult>> {
    /**
     * Only the first response's hits are mapped. Otherwise the list is empty.
     */
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<ProfileSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // A hit without a verified flag throws.
        ProfileSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.source.image,
            isVerified = it.source.isVerified!!,
            isAvailable = rightsResolver.joinElasticRightCountries(it.source.rights)
        )
    } ?: emptyList()
}
