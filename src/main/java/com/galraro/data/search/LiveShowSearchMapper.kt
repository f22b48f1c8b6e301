/*
 * Maps Elasticsearch responses to live show results, for use as an RxJava map function. Only the
 * first response's hits are read; no response, or null results or hits, gives an empty list.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.LiveShowSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.util.LocalisedString

internal class LiveShowSearchMapper constructor(private val rightsResolver: SearchRepository) :
    Function<List<ElasticSearchResult>, List<LiveShowSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<LiveShowSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // A null translations or images field on any hit throws and fails the whole list, while a
        // missing score and a missing explicit flag default to 0 and false.
        LiveShowSearchResult(
            guid = it.source.guid,
            parentId = it.metadata.parentId,
            name = it.source.translations!!,
            image = it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights),
            isExplicit = it.metadata.isExplicit ?: false
        )
    } ?: emptyList()
}
