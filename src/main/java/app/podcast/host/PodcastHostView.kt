/*
 * Custom frame layout for the podcast host screen. It inflates its binding, takes the presenter,
 * image manager and config from the application's subcomponent, and registers itself with the
 * presenter as pending view, router and view. It builds two two-column grids, podcasts and
 * episodes, each with an adapter that is given a HostPodcastClickHandler of kind 0 or 1. It wires
 * the retry and view-more taps to HostRetryCoroutine kinds 0 to 3. The presenter later calls
 * showPodcasts or showEpisodes with results, and showHostProducts to open a full list.
 */
package app.podcast.host

import adex.config.AppConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.FragmentPodcastHostBinding
import app.callbacks.SwitchedIntentLambda
import click.setOnClick as onClickLaunch
import app.loader.ImageManager
import app.notification2.gone
import app.notification2.launchActivity
import app.notification2.visible
import app.notification2.visibleIf
import app.podcast.presenter.PodcastHostShelvesPresenter
import app.service.GridSpacingItemDecoration
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.product.model.Product
import com.galraro.data.productlist.model.ProductListType
import com.galraro.presentation.productlist.view.ProductListActivity
import app.productlist.adapter.MediaItemAdapter2 as ProductListGridAdapter

class PodcastHostView : LifecycleFrameLayout {

    val binding: FragmentPodcastHostBinding

    lateinit var presenter: PodcastHostShelvesPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    @kotlin.jvm.JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = FragmentPodcastHostBinding.inflate(LayoutInflater.from(context), this, true)

        // The application context must be a TunedApplication, or this cast throws
        // ClassCastException.
        val appComponent = (context.applicationContext as TunedApplication).createSubcomponent()

        presenter = appComponent.podcastHostShelvesPresenterProvider.get()
        val appServices = appComponent.appServices
        val providedImageManager = appServices.getImageManager()
        c_2.c(providedImageManager)
        imageManager = providedImageManager
        val providedConfig = appServices.getCache()
        c_2.c(providedConfig)
        config = providedConfig

        // The handlers built below reach the presenter through view.presenter, and reach back to
        // this view through presenter.view, when they run, so these fields are set first.
        presenter.pendingView = this
        presenter.router = this
        presenter.view = this

        // When called with a ProductListAdapter, the kind 0 handler caps it at 12 items, opens the
        // podcast on item click and shows its options on secondary click. Kind 1 does the same for
        // episodes.
        val podcastHorizontalAdapter = ProductListGridAdapter(imageManager, config, 2, HostPodcastClickHandler(this, 0))

        with(binding.rvPodcasts) {
            layoutManager = GridLayoutManager(context, 2)
            adapter = podcastHorizontalAdapter
            // With nested scrolling off, the grid does not scroll on its own inside the enclosing
            // scroll container.
            isNestedScrollingEnabled = false
            addItemDecoration(GridSpacingItemDecoration())
        }

        val episodeHorizontalAdapter = ProductListGridAdapter(imageManager, config, 2, HostPodcastClickHandler(this, 1))

        with(binding.rvEpisodes) {
            layoutManager = GridLayoutManager(context, 2)
            adapter = episodeHorizontalAdapter
            isNestedScrollingEnabled = false
            addItemDecoration(GridSpacingItemDecoration())
        }

        binding.retryPodcastButton.onClickLaunch(HostRetryCoroutine(this, 0))
        binding.retryEpisodesButton.onClickLaunch(HostRetryCoroutine(this, 1))

        binding.flPodcastsViewMore.onClickLaunch(HostRetryCoroutine(this, 2))
        binding.flEpisodesViewMore.onClickLaunch(HostRetryCoroutine(this, 3))

        // showSeeAllText chooses between the "see all" text, passed a SeeAllClickHandler, and the
        // arrow icon for each section.
        binding.tvSeeAllPodcasts.visibleIf(config.showSeeAllText, SeeAllClickHandler(this, 0))
        binding.ivPodcastsNavigationArrow.visibleIf(!config.showSeeAllText)
        binding.tvSeeAllEpisodes.visibleIf(config.showSeeAllText, SeeAllClickHandler(this, 1))
        binding.ivEpisodesNavigationArrow.visibleIf(!config.showSeeAllText)

        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    fun showHostProducts(type: ProductListType, podcastHostInfo: PodcastHostInfo) {
        // Only HOST_PODCAST and HOST_EPISODE are supported. Any other type throws
        // IllegalArgumentException before an activity is launched.
        val title = when (type) {
            ProductListType.HOST_PODCAST -> context.getString(R.string.available_podcasts_area)
            ProductListType.HOST_EPISODE -> context.getString(R.string.available_episodes_area)
            else -> throw IllegalArgumentException("host product type not supported")
        }
        context.launchActivity(ProductListActivity::class, SwitchedIntentLambda(type, title, podcastHostInfo, 17))
    }

    /**
     * Replaces the podcasts grid's items and swaps the progress bar and error for the grid.
     */
    fun showPodcasts(podcasts: List<Product>) {
        with(binding) {
            progressBarPodcast.gone(null)
            podcastsError.gone(null)
            rvPodcasts.visible(null)

            (rvPodcasts.adapter as ProductListGridAdapter).apply {
                // Paging is switched off, so the shelf shows only the list it is given. More items
                // are reached through view more.
                loadMoreEnabled = false
                setProducts(podcasts)
            }
        }
    }

    /**
     * Mirrors showPodcasts for the episodes grid and its own progress and error views.
     */
    fun showEpisodes(episodes: List<Product>) {
        with(binding) {
            progressBarEpisodes.gone(null)
            episodesError.gone(null)
            rvEpisodes.visible(null)

            (rvEpisodes.adapter as ProductListGridAdapter).apply {
                loadMoreEnabled = false
                setProducts(episodes)
            }
        }
    }
}
