/*
 * Maps the hits of the first ElasticSearchResult into audiobook author results. Each result takes
 * its id and name from the hit's source, its image and explicit flag from the metadata, and its
 * countries from rightsResolver.
 */
package com.galraro.data.search

import com.galraro.data.search.model.AudiobookAuthorSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

class AudiobookAuthorSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<AudiobookAuthorSearchResult>> {

    /**
     * Only t.firstOrNull() is read. Empty input, or null results or hits, gives an empty list
     * rather than an error.
     */
    override fun apply(t: List<ElasticSearchResult>): List<AudiobookAuthorSearchResult> {
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map {
                    // isExplicit falls back to false when absent and score falls back to 0f, but a
                    // missing image throws NullPointerException.
                    AudiobookAuthorSearchResult(
                            it.source.id,
                            it.source.name,
                            it.metadata.image!!,
                            it.score?.toFloat() ?: 0f,
                            rightsResolver.joinElasticRightCountries(it.source.rights),
                            it.metadata.isExplicit ?: false
                    )
                } ?: emptyList()
    }
}
