package com.galraro.data.podcast

import app.product.ProductRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * A podcast load that tries the device first: mode 0, the fallback after an error, fetches the
 * podcast from the catalogue (and stores it); any other mode reads the stored podcast, or ends with
 * "Refresh Required" when its input is true.
 */
class PodcastFunction(val repository: PodcastRepository, val podcastId: Int, val mode: Int) :
    Function<Any, Single<out Any>> {

    override fun apply(t: Any): Single<out Any> = when (mode) {
        0 -> repository.getPodcast(podcastId, true)
        else -> {
            if (t as Boolean) {
                throw IllegalStateException("Refresh Required")
            }
            (repository.realmRepository as ProductRepository).queryPodcast(podcastId)
        }
    }
}
