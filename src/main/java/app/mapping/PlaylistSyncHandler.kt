/*
 * Serves both as a mapper that loads details for a list of podcast episodes and as a consumer that
 * records a favourite-save event when tracking is on.
 */
package app.mapping

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class PlaylistSyncHandler(val owner: PodcastEpisodeLoader) : Function<Any, Any>, Consumer<Any> {

    override fun apply(it: Any): Any {
        // Input that is not a List throws ClassCastException, and the cast does not check the
        // element types.
        return owner.loadEpisodeDetails(it as List<com.galraro.data.podcast.model.Episode>)
    }

    override fun accept(it: Any) {
        if (owner.config.trackingEnabled)
            owner.userRepository.trackSaveAsFavouriteDone()
    }

}
