/*
 * Handles four click actions of the host screen, chosen by kind. Kinds 0 and 1 reload the first
 * page of the host's podcasts or episodes, and kinds 2 and 3 open the full podcast or episode list
 * through the presenter's router. Each reload shows the progress bar, hides the error and the
 * grid, clears the presenter's list, builds the request from hostInfo's id and pageSize, and
 * subscribes two HostShelvesCallback instances to it: kinds 2 and 3 for podcasts, 0 and 1 for
 * episodes. Any kind above 2 takes the episodes view-more branch.
 */
package app.podcast.host

import android.view.View
import app.notification2.applySchedulers
import app.notification2.gone
import app.notification2.subscribeBy
import app.notification2.visible
import app.podcast.presenter.HostShelvesCallback
import app.podcast.presenter.getEpisodesByHost
import app.podcast.presenter.getPodcastsByHost
import com.galraro.data.productlist.model.ProductListType
import kotlinx.coroutines.CoroutineScope

class HostRetryCoroutine(
    private val view: PodcastHostView,
    private val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(p1: CoroutineScope, p2: View) {
        when (kind) {
            // retryPodcastButton: reloads the host's podcasts unless a request is already set
            0 -> {
                val presenter = view.presenter
                // While podcastsRequest is set, a tap does nothing, so a second tap cannot start a
                // parallel load.
                if (presenter.podcastsRequest == null) {
                    val binding = presenter.view.binding
                    binding.progressBarPodcast.visible(null)
                    binding.podcastsError.gone(null)
                    binding.rvPodcasts.gone(null)
                    presenter.podcasts.clear()
                    // hostInfo must be set before the button is tapped, or the !! throws
                    // NullPointerException.
                    val id = presenter.hostInfo!!.id
                    val p = presenter.pageSize
                    // Always page 1, so a retry starts the list over instead of continuing to
                    // page.
                    presenter.podcastsRequest = presenter.facade.podcastRepository.getPodcastsByHost(id, 1, p).applySchedulers()
                    presenter.podcastsSubscription = presenter.podcastsRequest!!.subscribeBy(
                        HostShelvesCallback(presenter, 2),
                        HostShelvesCallback(presenter, 3)
                    )
                }
            }
            // retryEpisodesButton: reloads the host's episodes unless a request is already set
            1 -> {
                val presenter = view.presenter
                // Same guard as for podcasts, but on episodesRequest.
                if (presenter.episodesRequest == null) {
                    val binding = presenter.view.binding
                    binding.progressBarEpisodes.visible(null)
                    binding.episodesError.gone(null)
                    binding.rvEpisodes.gone(null)
                    presenter.episodes.clear()
                    val id = presenter.hostInfo!!.id
                    val p = presenter.pageSize
                    presenter.episodesRequest = presenter.facade.podcastRepository.getEpisodesByHost(id, 1, p).applySchedulers()
                    presenter.episodesSubscription = presenter.episodesRequest!!.subscribeBy(
                        HostShelvesCallback(presenter, 0),
                        HostShelvesCallback(presenter, 1)
                    )
                }
            }
            // flPodcastsViewMore
            2 -> {
                val presenter = view.presenter
                // hostInfo must be non-null here as well.
                presenter.router.showHostProducts(ProductListType.HOST_PODCAST, presenter.hostInfo!!)
            }
            // flEpisodesViewMore
            else -> {
                val presenter = view.presenter
                presenter.router.showHostProducts(ProductListType.HOST_EPISODE, presenter.hostInfo!!)
            }
        }
    }
}
