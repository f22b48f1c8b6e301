/*
 * Maps the first Elasticsearch response's hits to podcast host results, or to an empty list when
 * no hits can be reached. Rights come from the injected repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.PodcastHostSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult

internal class PodcastHostSearchMapper constructor(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<PodcastHostSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<PodcastHostSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // The metadata image must be non-null for every hit, otherwise the whole mapping throws.
        PodcastHostSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.metadata.image!!,
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights)
        )
    } ?: emptyList()
}
