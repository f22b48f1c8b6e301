package app.podcast.host

import app.contents.PodcastIntentConfigurer
import app.notification2.launchActivity
import app.productpicker.ActionSheetDialog
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.presentation.podcast.view.PodcastActivity
import app.productlist.adapter.ProductListAdapter

/**
 * One handler class serves several roles chosen by kind. Kinds 0 and 1 take an adapter, 2 and 3
 * take an Episode, and 4 and any other kind take a Podcast. A value of the wrong type throws
 * ClassCastException.
 */
class HostPodcastClickHandler(
    private val view: PodcastHostView,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Podcasts grid: item click opens the podcast, the second listener shows its options
            0 -> { value as ProductListAdapter; val adapter = value
                // Both grids use the same cap of 12.
                adapter.maxCount = 12
                // The label formatter gets kind 4, which opens the podcast. The click listener
                // gets kind 5, which falls into the options branch.
                adapter.labelFormatter = HostPodcastClickHandler(view, 4)
                adapter.onSecondaryClick = HostPodcastClickHandler(view, 5)
            }

            // Episodes grid: item click opens the episode, the second listener shows its options
            1 -> { value as ProductListAdapter; val adapter = value
                adapter.maxCount = 12
                adapter.labelFormatter = HostPodcastClickHandler(view, 2)
                adapter.onSecondaryClick = HostPodcastClickHandler(view, 3)
            }

            // Opens the episode through the presenter's router
            2 -> { value as Episode; val episode = value
                val presenter = view.presenter
                presenter.router.context.launchActivity(PodcastActivity::class, EpisodeIntentAction(episode, 2))
            }

            // Shows the episode's options when enabled in the config
            3 -> { value as Episode; val item = value
                // The options branch uses the presenter's view rather than the captured view, so
                // it fails if that view is not a PodcastHostView. When product options are
                // disabled, nothing happens.
                val hostView = view.presenter.view as PodcastHostView
                if (hostView.config.productOptionsEnabled) ActionSheetDialog(hostView.context, EpisodeIntentAction(item, 1)).show()
            }

            // Opens the podcast through the presenter's router
            4 -> { value as Podcast; val podcast = value
                val presenter = view.presenter
                presenter.router.context.launchActivity(PodcastActivity::class, PodcastIntentConfigurer(podcast, 6))
            }

            // Shows the podcast's options when enabled in the config
            else -> { value as Podcast; val item = value
                val hostView = view.presenter.view as PodcastHostView
                if (hostView.config.productOptionsEnabled) ActionSheetDialog(hostView.context, PodcastIntentConfigurer(item, 7)).show()
            }
        }
    }
}
