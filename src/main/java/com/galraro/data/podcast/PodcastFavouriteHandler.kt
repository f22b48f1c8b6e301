package com.galraro.data.podcast

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.realm.model.ProductType
import app.single.zip.FlatMapObservable

/*
 * As a function, mode 0 reloads the podcast after an error and any other mode fails
 * when a refresh is required. As a consumer it stores whether every episode is downloaded.
 */
class PodcastFavouriteHandler(val service: PodcastRepository, val podcastId: Int, private val mode: Int) : Function<Any, Any>, Consumer<Any> {

    override fun apply(t: Any): Any {
        when (mode) {
            0 -> {
                // The error is not inspected; a non-Throwable input fails the cast.
                t as Throwable
                // flatMap over the podcast request
                return FlatMapObservable(service.metadataApi.getPodcast(podcastId), Function<Podcast, Any> { podcast ->
                    service.realmRepository.add(podcast)
                }, 0)
            }
            else -> {
                t as Boolean
                // A true value turns into an error, so the downstream error path runs instead of
                // the query.
                if (t) {
                    throw IllegalStateException("Refresh Required")
                }
                return service.realmRepository.queryEpisode(podcastId)
            }
        }
    }

    override fun accept(t: Any) {
        t as List<Episode>
        // all() is true for an empty list, so a podcast without episodes is stored as downloaded.
        service.realmRepository.setProductDownloaded(ProductType.PODCAST.value, podcastId, t.all { e -> service.cacheRepository.filesDirFor(true, false).resolve(e.id.toString()).exists() })
    }
}
