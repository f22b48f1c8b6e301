package app.mapping

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The podcast screen's favourite toggle, as the step after asking whether [podcastId] is in the
 * user's collection (kind 1): a favourited podcast is removed, any other added.
 */
class PodcastIdFunction(
    private val facade: PodcastEpisodeLoader,
    private val podcastId: Int,
    private val kind: Int
) : Function<Any, SingleSource<*>> {

    override fun apply(isFavourited: Any): SingleSource<*> =
        if (isFavourited == true) facade.podcastRepository.removeFromCollection(podcastId)
        else facade.podcastRepository.addToCollection(podcastId)
}
