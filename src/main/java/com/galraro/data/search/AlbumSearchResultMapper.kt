/*
 * Turns a raw search response into album results. Only the first ElasticSearchResult is read, and
 * each of its hits becomes one result: hit.source supplies the id, names and artists, and
 * hit.metadata supplies the image and the explicit and blockchain flags.
 */
package com.galraro.data.search

import com.galraro.data.artist.model.Artist
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult.Results.Hits.Hit.Source.ElasticMetadata

/**
 * rightsResolver is called once per hit, so a page of 20 hits makes 20 joinElasticRightCountries
 * calls.
 */
class AlbumSearchResultMapper(@JvmField val rightsResolver: SearchRepository) :
        io.reactivex.rxjava3.functions.Function<List<ElasticSearchResult>, List<AlbumSearchResult>> {

    /**
     * An empty input list, or a null results or hits level, gives an empty list. A null image or
     * artists list throws NullPointerException, which ends the whole mapping instead of dropping
     * that one hit.
     */
    override fun apply(t: List<ElasticSearchResult>): List<AlbumSearchResult> {
        // Each artist takes the translations of the first artistTranslations entry with the same
        // id, or null when none matches. A score of 3.7 maps to 3.7f, and a missing score maps to
        // 0f.
        return t.firstOrNull()
                ?.results
                ?.hits
                ?.hits
                ?.map { hit ->
                    AlbumSearchResult(
                            hit.source.id,
                            hit.source.name,
                            hit.source.translations,
                            hit.metadata.image!!,
                            hit.source.artists!!.map { Artist(it.id, it.name, "", hit.source.artistTranslations?.firstOrNull { at -> at.id == it.id }?.translations, null) },
                            hit.score?.toFloat() ?: 0f,
                            rightsResolver.joinElasticRightCountries(hit.source.rights),
                            hit.metadata.isExplicit ?: false,
                            hit.metadata.isBlockchain ?: false
                    )
                } ?: emptyList()
    }
}
