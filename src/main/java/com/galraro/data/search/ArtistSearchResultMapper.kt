/*
 * Maps the hits of the first ElasticSearchResult into artist results. Each result is built from
 * the hit's source id, name and translations, its metadata image, its score and its rights.
 */
package com.galraro.data.search

import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

class ArtistSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<ArtistSearchResult>> {

    /**
     * Elements after the first in the response list are ignored. Empty input, or missing results
     * or hits, gives an empty list.
     */
    override fun apply(t: List<ElasticSearchResult>): List<ArtistSearchResult> {
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map {
                    // A missing image throws NullPointerException, and a missing score becomes 0f.
                    ArtistSearchResult(
                            it.source.id,
                            it.source.name,
                            it.source.translations,
                            it.metadata.image!!,
                            it.score?.toFloat() ?: 0f,
                            rightsResolver.joinElasticRightCountries(it.source.rights)
                    )
                } ?: emptyList()
    }
}
