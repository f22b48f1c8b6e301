/*
 * Maps the first Elasticsearch response's hits to song results, building an Artist for each listed
 * artist. A missing response or missing hits give an empty list, and rights go through the
 * injected repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.artist.model.Artist
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult

internal class SongSearchMapper(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<SongSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<SongSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // The album image wins over the plain image, and the plain image is required only when the
        // album image is null. Artists are required too. A missing score, explicit flag or
        // blockchain flag defaults to 0, false or false, and tempo stays null without plugin
        // metadata.
        SongSearchResult(
            id = it.source.id,
            name = it.source.name,
            image = it.metadata.albumImage ?: it.metadata.image!!,
            artists = it.source.artists!!.map { artist ->
                Artist(
                    id = artist.id,
                    name = artist.name,
                    image = "",
                    // Translations are matched to the artist by id
                    translations = it.source.artistTranslations
                        ?.firstOrNull { translation -> translation.id == artist.id }
                        ?.translations,
                    content = null
                )
            },
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights),
            isExplicit = it.metadata.isExplicit ?: false,
            tempoBpm = it.source.pluginMetadata?.tempo?.toInt(),
            isBlockchain = it.metadata.isBlockchain ?: false
        )
    } ?: emptyList()
}
