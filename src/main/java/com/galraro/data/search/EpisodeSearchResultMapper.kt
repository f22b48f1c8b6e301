/*
 * Maps the hits of the first ElasticSearchResult into episode results. The hit's source authors
 * become PodcastHostInfo entries, and the image and explicit flag come from the metadata.
 */
package com.galraro.data.search

import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

class EpisodeSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<EpisodeSearchResult>> {

    /**
     * Empty input, or null results or hits, gives an empty list. Only the first response element
     * contributes hits.
     */
    override fun apply(t: List<ElasticSearchResult>): List<EpisodeSearchResult> {
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map {
                    // Each author's id and name are carried over in order. A null authors list or
                    // image throws NullPointerException, and missing isExplicit and score fall
                    // back to false and 0f.
                    EpisodeSearchResult(
                            it.source.id,
                            it.source.name,
                            it.metadata.image!!,
                            it.source.authors!!.map { author -> PodcastHostInfo(author.id, author.name, "", null) },
                            it.score?.toFloat() ?: 0f,
                            rightsResolver.joinElasticRightCountries(it.source.rights),
                            it.metadata.isExplicit ?: false
                    )
                } ?: emptyList()
    }
}
