/*
 * Maps the first Elasticsearch response's hits to podcast results, each carrying its authors as
 * host entries. A missing response or missing hits give an empty list, and rights go through the
 * injected repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult

internal class PodcastSearchMapper constructor(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<PodcastSearchResult>> {

    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<PodcastSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // Authors must be present, or the mapping throws. Each author becomes a host with only its
        // id and name, an empty role and no image. The podcast image may stay null, while score
        // and explicit flag default to 0 and false.
        PodcastSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.metadata.image,
            hosts = it.source.authors!!.map { author ->
                PodcastHostInfo(
                    id = author.id,
                    name = author.name,
                    role = "",
                    image = null
                )
            },
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights),
            isExplicit = it.metadata.isExplicit ?: false
        )
    } ?: emptyList()
}
