package app.podcast.presenter

import com.galraro.data.podcast.PodcastRepository
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import io.reactivex.rxjava3.core.Single

// The podcast host screen's shelves: a host is the author of its podcasts and episodes.

/** One page of the host's podcasts (stored on the device as the repository stores them). */
@Suppress("UNCHECKED_CAST")
fun PodcastRepository.getPodcastsByHost(hostId: Int, page: Int, count: Int): Single<List<Podcast>> =
    getAuthorPodcasts(hostId, page, count).map { it as List<Podcast> }

/** One page of the host's episodes. */
@Suppress("UNCHECKED_CAST")
fun PodcastRepository.getEpisodesByHost(hostId: Int, page: Int, count: Int): Single<List<Episode>> =
    getAuthorEpisodes(hostId, page, count).map { it as List<Episode> }
