/*
 * Turns a video search reply into VideoSearchResult models, one per hit, for the repository's
 * video search.
 */
package com.galraro.data.search

import com.galraro.data.artist.model.Artist
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

class VideoSearchResultMapper(val repository: SearchRepository) : io.reactivex.rxjava3.functions.Function<Any, Any> {

    /**
     * Only the first element of the list is read as an ElasticSearchResult; an empty list or a
     * null results or hits level gives an empty list.
     */
    override fun apply(t: Any): Any {
        val t = t as List<*>
        return (t.firstOrNull() as ElasticSearchResult?)?.let {
            it.results?.let {
                it.hits?.let {
                    // The image prefers albumImage over image; each artist gets a blank image and
                    // the translations whose id matches its own, the score defaults to 0 and both
                    // flags to false, and countries come from joinElasticRightCountries.
                    it.hits?.map { hit ->
                        VideoSearchResult(
                            hit.source.id,
                            hit.source.name,
                            hit.metadata.albumImage ?: hit.metadata.image!!,
                            hit.source.artists!!.map { artist ->
                                Artist(
                                    artist.id,
                                    artist.name,
                                    "",
                                    hit.source.artistTranslations?.find { it.id == artist.id }?.translations,
                                    null
                                )
                            },
                            hit.score ?: 0.0F,
                            repository.joinElasticRightCountries(hit.source.rights),
                            hit.metadata.isExplicit ?: false,
                            hit.metadata.isBlockchain ?: false
                        )
                    }
                }
            }
        } ?: listOf<VideoSearchResult>()
    }
}
