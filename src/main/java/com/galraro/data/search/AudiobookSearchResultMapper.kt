/*
 * Maps the hits of the first ElasticSearchResult into audiobook results. The hit's source supplies
 * the id, name, authors and rights, and its metadata supplies the image and explicit flag.
 */
package com.galraro.data.search

import com.galraro.data.audiobook.model.AudiobookAuthor
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

class AudiobookSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<AudiobookSearchResult>> {

    /**
     * Empty input, or null results or hits, gives an empty list. Any element after the first in
     * the list is never looked at.
     */
    override fun apply(t: List<ElasticSearchResult>): List<AudiobookSearchResult> {
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map {
                    // Each source author's id and name are copied into an AudiobookAuthor, keeping
                    // their order, so an empty authors list gives an audiobook with no authors. A
                    // null authors list or image throws NullPointerException, and a missing score
                    // becomes 0f.
                    AudiobookSearchResult(
                            it.source.id,
                            it.source.name,
                            it.metadata.image!!,
                            it.source.authors!!.map { author -> AudiobookAuthor(author.id, author.name, null, null) },
                            it.score?.toFloat() ?: 0f,
                            rightsResolver.joinElasticRightCountries(it.source.rights),
                            it.metadata.isExplicit ?: false
                    )
                } ?: emptyList()
    }
}
