/*
 * Shows a list of pages with a pager indicator, a loading state, and an error state with a retry
 * button, driven by a HomePresenter that this fragment registers as both its view and its router.
 * onCreateView resolves the presenter, config and image manager from the application's
 * subcomponent and triggers the lazy binding, and onViewCreated relies on those fields when it
 * sizes the container, builds pageRunnable, reads the carousel interval and installs the adapter,
 * indicator and focus listener. A main-looper handler posts pageRunnable after carouselIntervalMs.
 * onPause, showLoading and focus landing on a page cancel it, while onResume and focus leaving a
 * page post it again.
 */
package app.home.pages

import app.ads.ViewLifecycle
import app.ads.RewardViewWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.actions.ViewActionLambda
import app.ads.LifecycleFragment
import app.binding.PagesBinding
import adex.config.AppConfig
import app.di2.AppComponent
import app.extensions.ViewExtensions
import app.home.presenter.HomePresenter
import app.lanranex.UiUpdateCallback as PagesUpdateAction
import app.home2.PageAdapter
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.pager.PagerScrollListener
import app.ui.dispatch.DispatchRunnable
import com.bumptech.glide.c_2
import com.galraro.application.TunedApplication
import com.galraro.presentation.tv.main.view.TvHomeLayoutManager

class HomePagesFragment : LifecycleFragment() {
    lateinit var presenter: HomePresenter
    lateinit var config: AppConfig
    lateinit var imageManager: ImageManager
    /**
     * The first access to binding happens in onCreateView, and that access runs mode 0 of
     * PagesInitializer to inflate the layout; the getter casts the result back to PagesBinding.
     */
    private val bindingLazy = lazy(PagesInitializer(this, 0))
    lateinit var pageRunnable: DispatchRunnable

    var carouselIntervalMs: Long = 0L
    var autoScrollEnabled: Boolean = true
    private var focusListener: PagesFocusListener? = null
    val handler: Handler = Handler(Looper.getMainLooper())

    val binding: PagesBinding
        get() = bindingLazy.value as PagesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val component = (requireContext().applicationContext as TunedApplication).createSubcomponent()
        // The provided object is used only for its homeFacade, analytics and config, from which a
        // fresh HomePresenter is built.
        presenter = component.homePresenterProvider.get().let { HomePresenter(it.homeFacade, it.analytics, it.config) }

        val appComponent = component.componentContext as AppComponent

        val appConfig = appComponent.cache
        c_2.c(appConfig)
        this.config = appConfig

        val images = appComponent.getDownloadManager()
        c_2.c(images)
        this.imageManager = images

        // These are set before the view is returned, so from then on the presenter can call back
        // into this fragment as both view and router.
        presenter.view = this
        presenter.router = this

        this.lifecycleComponents.add(RewardViewWrapper(presenter))
        this.lifecycleComponents.add(ViewLifecycle(binding.contentView))

        return binding.root
    }

    override fun onPause() {
        // Passing null removes every pending callback and message on this handler, so a scheduled
        // pageRunnable cannot run while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Rescheduling needs the adapter installed in onViewCreated and at least one page; with an
        // empty list nothing is posted.
        if ((binding.pagesList.adapter as PageAdapter).pages.size > 0) {
            handler.postDelayed(pageRunnable, carouselIntervalMs)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val screenWidth = ViewUtils
            .screenWidth(requireContext())

        // The container height is the screen width divided by a dimension, truncated to an int;
        // for example, a width of 1920 and a dimension of 2.5 give 768.
        val dimension = (screenWidth / ViewUtils.dimen(2131165292, requireContext())).toInt()

        binding.pagesContainer.minimumHeight = dimension

        pageRunnable = DispatchRunnable(
            this,
            screenWidth,
            3,
        )

        val settings = presenter.homeFacade.userRepository.getSettings()

        // The setting is read as seconds, so 8 becomes 8000 ms, and null settings give 0.
        val intervalMs = (settings?.carouselInterval ?: 0) * 1000L

        // Falls back to five seconds when no positive interval is configured.
        carouselIntervalMs = intervalMs.takeIf { it > 0L } ?: 5000L

        binding.pagesList.layoutManager = TvHomeLayoutManager(this)
        // The click callback drops null pages and forwards the rest to presenter.onPageClicked;
        // the subscription flag is read only once, when the adapter is built.
        binding.pagesList.adapter = PageAdapter(
            requireContext(),
            imageManager,
            screenWidth,
            dimension,
            0,
            0,
            presenter.homeFacade.hasActiveSubscription(),
            { page -> page?.let { presenter.onPageClicked(it) } },
            null,
            false,
        )

        binding.pagesList.addItemDecoration(PagerScrollListener(0, config.arrowPicker))
        binding.pagesList.setHasFixedSize(true)

        val indicator = binding.innerPagerIndicator
        val params = indicator.layoutParams as FrameLayout.LayoutParams
        // Each BitmapStrategy value selects one gravity for the indicator inside its FrameLayout;
        // the params are assigned back so the new gravity is applied.
        params.gravity = when (config.bitmapStrategy) {
            AppConfig.BitmapStrategy.LEFT -> 8388691
            AppConfig.BitmapStrategy.CENTER -> 81
            AppConfig.BitmapStrategy.RIGHT -> 8388693
        }
        indicator.layoutParams = params

        // The listener is kept in a field so onDestroyView can unregister the same instance from
        // the root's view tree observer.
        val listener = PagesFocusListener(this)
        focusListener = listener
        binding.root.viewTreeObserver.addOnGlobalFocusChangeListener(listener)
        binding.root.isFocusable = false
        binding.root.isFocusableInTouchMode = false
        binding.innerPagerIndicator.attachToRecyclerView(binding.pagesList)

        ViewExtensions.setOnClick(
            binding.pagesErrorRetryButton,
            ViewActionLambda(this, null, 12),
        )
    }

    override fun onDestroyView() {
        focusListener?.let { binding.root.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        focusListener = null
        super.onDestroyView()
    }

    fun showLoading() {
        ViewUtils.show(binding.pagesContainer, null)
        ViewUtils.show(binding.pagesList, null)
        ViewUtils.hide(binding.pagesError, null)
        ViewUtils.invisible(binding.innerPagerIndicator)

        // This runs once the list has been laid out, and mode 1 empties the adapter; the handler
        // is cleared so no scheduled pageRunnable fires over the loading state.
        ViewUtils.afterLayout(
            binding.pagesList,
            PagesInitializer(this, 1),
        )

        binding.pagesList
            .scrollToPosition(0)

        autoScrollEnabled = false
        handler.removeCallbacksAndMessages(null)
    }

    fun showPages(
        pages: List<com.galraro.data.page.model.Page>,
        force: Boolean,
    ) {
        ViewUtils.show(binding.pagesContainer, null)
        ViewUtils.show(binding.pagesList, null)
        ViewUtils.hide(binding.pagesError, null)
        ViewUtils.show(binding.innerPagerIndicator, null)

        // The update waits for the list's next layout and receives the pages together with the
        // force flag.
        ViewUtils.afterLayout(
            binding.pagesList,
            PagesUpdateAction(
                this,
                pages,
                force,
            ),
        )
    }

    /**
     * The container stays visible, but the list is swapped for the error view, which holds the
     * retry button wired in onViewCreated.
     */
    fun showError() {
        ViewUtils.show(binding.pagesContainer, null)
        ViewUtils.hide(binding.pagesList, null)
        ViewUtils.show(binding.pagesError, null)
        ViewUtils.invisible(binding.innerPagerIndicator)
    }
}
