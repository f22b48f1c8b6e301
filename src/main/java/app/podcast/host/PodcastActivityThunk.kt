/*
 * Runs parameterless callbacks of the podcast screen chosen by an integer selector. Most branches
 * read the podcast and view from the presenter, then forward to presenter methods or open sheets
 * and screens. Every branch returns Unit except the binding branch, which returns the inflated
 * layout, so the result type is Any.
 */
package app.podcast.host

import app.binding.PodcastActivityBinding
import app.callbacks.ViewCallbackHandler
import app.callbacks3.ActionDispatcher
import app.podcast.presenter.PodcastCallback as PodcastPresenterAction
import app.lanranex.ActionLambda
import app.productpicker.BottomSheetProductPicker
import app.productpicker.TickedOptionsBottomSheet
import app.notification2.launchActivity
import app.notification2.subscribeCallbacks
import com.galraro.R
import com.galraro.data.download.model.SortOption
import com.galraro.presentation.podcast.view.PodcastActivity
import com.galraro.presentation.productlist.view.ProductListActivity

/**
 * No-argument callbacks of [PodcastActivity]; [i] selects which one runs.
 */
class PodcastActivityThunk(val activity: PodcastActivity, val i: Int) : Function0<Any> {
    override fun invoke(): Any = when (i) {
        0 -> {
            val presenter = activity.presenter
            val podcast = presenter.host
            if (podcast != null) {
                val view = presenter.view
                val picker = BottomSheetProductPicker(view, ActionDispatcher(21, podcast, view))
                // The view keeps the picker as its collection listener before the picker is shown.
                // Nothing happens when no podcast is loaded.
                view.collectionListener = picker
                picker.show()
            }
            Unit
        }
        1 -> {
            val presenter = activity.presenter
            val view = presenter.view
            val sortOption = presenter.sortOption
            val options = SortOption.getPodcastEpisodeSortOptions()
            val config = view.config
            val title = view.getString(R.string.episode_filter)
            // indexOf gives -1 when the current sort option is not among the podcast episode
            // options.
            val selectedIndex = options.indexOf(sortOption)
            val callback = ViewCallbackHandler(view, 16)
            TickedOptionsBottomSheet(view, config.sortOptionsEnabled, title, options, selectedIndex, callback).show()
            Unit
        }
        2 -> PodcastActivityBinding.inflate(activity.layoutInflater)
        3 -> {
            val presenter = activity.presenter
            // Starts loading the episodes only once.
            if (presenter.offlineSource == null) {
                // host!! throws if no podcast is set when this block first runs.
                val podcast = presenter.host!!
                val source = presenter.observeEpisodes(podcast.id)
                presenter.offlineSource = source
                // Storing the source is what makes later calls skip this block. The disposable is
                // kept alongside it, and results go to presenter callbacks 9 and 10.
                presenter.offlineDisposable = source.subscribeCallbacks(
                    PodcastPresenterAction(presenter, 9),
                    PodcastPresenterAction(presenter, 10),
                )
            }
            Unit
        }
        4 -> {
            val presenter = activity.presenter
            val podcast = presenter.host
            if (podcast != null) {
                val router = presenter.router
                val id = podcast.id
                // The product list screen is configured with the router and the podcast id under
                // selector 11. Nothing launches without a podcast.
                router.launchActivity(ProductListActivity::class, ActionLambda(router, id, 11))
            }
            Unit
        }
        5 -> {
            activity.presenter.showEpisodes()
            Unit
        }
        6 -> {
            activity.presenter.startDownload()
            Unit
        }
        else -> {
            // Selector 7 and any other unmatched value land here.
            activity.presenter.observeDownloadProgress()
            Unit
        }
    }
}
