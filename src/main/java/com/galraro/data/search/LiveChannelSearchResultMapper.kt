/*
 * Maps the hits of the first ElasticSearchResult into live channel results. Unlike the other
 * mappers, it identifies each channel by source.guid and builds its images from the source's
 * localised image entries rather than a metadata image.
 */
package com.galraro.data.search

import com.galraro.data.search.model.LiveChannelSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata
import com.galraro.data.util.LocalisedString

class LiveChannelSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<LiveChannelSearchResult>> {

    /**
     * Empty input, or null results or hits, gives an empty list. Elements after the first are
     * ignored.
     */
    override fun apply(t: List<ElasticSearchResult>): List<LiveChannelSearchResult> {
        // Null translations or images throw NullPointerException. Two image entries become two
        // LocalisedString values holding the same language and value, in the same order.
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map { hit ->
                    LiveChannelSearchResult(
                            hit.source.guid,
                            hit.source.translations!!,
                            hit.source.images!!.map { LocalisedString(it.language, it.value) },
                            hit.score?.toFloat()
                                    ?: 0f,
                            rightsResolver.joinElasticRightCountries(hit.source.rights),
                            hit.metadata.isExplicit ?: false
                    )
                } ?: emptyList()
    }
}
