/*
 * Fills a host screen's two shelves, podcasts and episodes, from the results of the two requests
 * that PodcastHostShelvesPresenter starts. Each result first clears the presenter's matching
 * request field, then updates that shelf, and ends with hideLoadingIfIdle, which reveals the
 * content only once both request fields are null. A 404 is treated as "nothing to add": the items
 * already held are shown again, or the empty shelf is hidden. Any other error shows that shelf's
 * error view instead of its list.
 */
package app.podcast.presenter

import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import app.notification2.hide
import app.notification2.show
import retrofit2.HttpException

// kind 0/1 handle the episodes shelf, kind 2/3 the podcasts shelf
class HostShelvesCallback(
    val presenter: PodcastHostShelvesPresenter,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * The casts are unchecked, so the value must match the kind: a list for kinds 0 and 2, a
     * Throwable otherwise. Kind 3 and every other number fall through to the podcasts error path.
     */
    override fun invoke(any: Any?) {
        when (kind) {
            0 -> onEpisodesLoaded(any as List<Episode>)
            1 -> onEpisodesError(any as Throwable)
            2 -> onPodcastsLoaded(any as List<Podcast>)
            else -> onPodcastsError(any as Throwable)
        }
    }

    /**
     * Appends to the presenter's list rather than replacing it, then shows the whole accumulated
     * list.
     */
    private fun onPodcastsLoaded(podcasts: List<Podcast>) {
        with(presenter) {
            // Cleared before hideLoadingIfIdle so that call sees this request as finished.
            podcastsRequest = null
            this.podcasts.addAll(podcasts)
            view.showPodcasts(this.podcasts)
            hideLoadingIfIdle()
        }
    }

    private fun onPodcastsError(t: Throwable) {
        with(presenter) {
            podcastsRequest = null
            // A 404 keeps whatever was loaded before. With an empty shelf it hides both the
            // view-more link and the container, so the section disappears instead of showing an
            // error.
            if (t is HttpException && t.code() == 404) {
                val localShelf = podcasts
                if (!localShelf.isEmpty()) {
                    view.showPodcasts(localShelf)
                } else {
                    with(view.binding) {
                        flPodcastsViewMore.hide(null)
                        flPodcastsContainer.hide(null)
                    }
                }
            } else {
                // Non-404 failures, and any non-HTTP Throwable, swap the progress bar and list for
                // the error view.
                with(view.binding) {
                    progressBarPodcast.hide(null)
                    podcastsError.show(null)
                    rvPodcasts.hide(null)
                }
            }
            hideLoadingIfIdle()
        }
    }

    /**
     * Same flow as the podcasts path, on the episodes list and episodesRequest.
     */
    private fun onEpisodesLoaded(episodes: List<Episode>) {
        with(presenter) {
            episodesRequest = null
            this.episodes.addAll(episodes)
            view.showEpisodes(this.episodes)
            hideLoadingIfIdle()
        }
    }

    /**
     * Mirrors onPodcastsError using the episode views.
     */
    private fun onEpisodesError(t: Throwable) {
        with(presenter) {
            episodesRequest = null
            if (t is HttpException && t.code() == 404) {
                val localShelf = episodes
                if (!localShelf.isEmpty()) {
                    view.showEpisodes(localShelf)
                } else {
                    with(view.binding) {
                        flEpisodesViewMore.hide(null)
                        flEpisodesContainer.hide(null)
                    }
                }
            } else {
                with(view.binding) {
                    progressBarEpisodes.hide(null)
                    episodesError.show(null)
                    rvEpisodes.hide(null)
                }
            }
            hideLoadingIfIdle()
        }
    }
}
