/*
 * Maps the first Elasticsearch response's hits to playlist results, returning an empty list when
 * that response or its hits are absent. Rights for each hit are combined through the injected
 * repository.
 */
package com.galraro.data.search

import io.reactivex.rxjava3.functions.Function
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.response.ElasticSearchResult
import com.galraro.data.util.LocalisedString

internal class PlaylistSearchMapper(
    private val rightsResolver: SearchRepository
) : Function<List<ElasticSearchResult>, List<PlaylistSearchResult>> {
    override fun apply(
        responses: List<ElasticSearchResult>
    ): List<PlaylistSearchResult> = responses.firstOrNull()?.results?.hits?.hits?.map {
        // Translations, images and track count must be present, or the whole mapping throws. A
        // missing score, video flag or content tier defaults to 0, false or 0.
        PlaylistSearchResult(
            id = it.source.id,
            name = it.source.translations!!,
            image = it.source.images!!.map { image -> LocalisedString(image.language, image.value) },
            trackCount = it.metadata.trackCount!!,
            score = it.score ?: 0f,
            rights = rightsResolver.joinElasticRightCountries(it.source.rights),
            isVideo = it.metadata.isVideo ?: false,
            contentTier = it.source.contentTier ?: 0
        )
    } ?: emptyList()
}
