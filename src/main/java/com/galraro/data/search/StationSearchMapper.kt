/*
 * Maps the first Elasticsearch response's hits to station results, with an empty list when that
 * response or its hits are absent. Rights go through the injected repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.util.LocalisedString

internal class StationSearchMapper constructor(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<StationSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<StationSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // Images must be present, or the whole mapping throws. Each image becomes a
        // LocalisedString of its language and value, and a missing score or content tier defaults
        // to 0.
        StationSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
            type = it.source.type,
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights),
            contentTier = it.source.contentTier ?: 0
        )
    } ?: emptyList()
}
