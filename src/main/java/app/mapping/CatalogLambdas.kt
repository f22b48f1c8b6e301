package app.mapping

import com.galraro.data.track.model.Track
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** The steps of ReleaseAudioLoader.loadReleaseAudio. */
object CatalogLambdas {
    /** A release whose audio tracks fail to load adds none, so the other releases still come through. */
    @JvmField
    val albumTracksMapper = Function<Throwable, Single<List<Track>>> { Single.just(emptyList()) }

    /** The releases' track lists, in the order of the release ids. */
    @JvmField
    val releasesZipper = Function<Array<Any>, List<List<Track>>> { lists -> lists.map { it as List<Track> } }

    /** The releases' tracks flattened into one list. */
    @JvmField
    val releasesFlatMapper = Function<List<List<Track>>, Single<List<Track>>> { lists -> Single.just(lists.flatten()) }
}
