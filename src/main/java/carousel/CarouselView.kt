/*
 * Shows Page items as a horizontally paged carousel in a RecyclerView, with one page indicator and
 * an error view that has a retry button. On creation it gets its dependencies from the application
 * subcomponent and becomes the presenter's view. It then sizes pages from the carousel type and
 * ratio, wires the adapter, snap helper and indicator, and finally calls presenter.init. A
 * main-looper Handler posts pageRunnable after pageDelay to scroll on its own. Every method that
 * posts first removes all pending callbacks, so one post is left waiting. setPages compares the
 * old and new lists to choose which adapter notifications to send.
 */
package carousel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.actions.ViewActionLambda
import app.binding.ArtistItemBinding
import app.carousel.CarouselPresenter
import com.galraro.presentation.page.view.CarouselLayoutManager
import app.notification2.onClick
import androidx.recyclerview.widget.PagerSnapHelper
import app.home2.OffsetSnapHelper
import app.home2.PageAdapter
import app.home2.TaskRunnable
import app.loader.ImageManager
import app.pager.PagerScrollListener
import recycler.RecyclerScrollListener
import app.util.dimens
import app.view.appear
import app.view.disappear
import app.view.getCorrectScreenSize
import app.notification2.invisible
import analytics.ActionDispatcher
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.page.model.CarouselPageIndicatorAlignment
import com.galraro.data.page.model.CarouselPageIndicatorPosition
import com.galraro.data.page.model.CarouselType
import com.galraro.data.page.model.Page
import kotlin.jvm.internal.Ref

/**
 * builder runs once in init, before any size is computed and before presenter.init, so it can set
 * carouselType, carouselRatio, the indicator position and alignment, and carouselKey; changing
 * those fields later has no effect on the layout already built.
 */
class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val builder:((CarouselView) -> Unit)? = null
) :
    LifecycleFrameLayout(context, attrs) {

    companion object {
        // The default start index of the pager when new data is presented.
        const val DEFAULT_START_INDEX = 0
    }

    /**
     * Inflated with attachToParent true, so the carousel views become children of this layout
     * right away.
     */
    val binding: ArtistItemBinding = ArtistItemBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Gates reposting in restartCarouselTimer and dispatchResume; setPages sets it to true and
     * clearPages to false.
     */
    var autoScrollEnabled = true

    var carouselKey = ""
    var carouselType = CarouselType.WIDE_PADDED
    var carouselPageIndicatorPosition = CarouselPageIndicatorPosition.OUTTER
    var carouselPageIndicatorAlignment = CarouselPageIndicatorAlignment.CENTER
    /**
     * Width divided by height; a 1080 px wide page gives a height of 1080 / 1.875 = 576 px.
     */
    var carouselRatio = 1.875f

    /**
     * presenter, imageManager, pageHandler and pageRunnable are assigned only when not in edit
     * mode, so calling the timer or page methods in a layout preview would hit an uninitialized
     * lateinit.
     */
    lateinit var presenter: CarouselPresenter
    lateinit var imageManager: ImageManager
    var pageWidth: Int = 0
    private var pageHeight: Int = 0
    private lateinit var pageHandler: Handler
    private lateinit var pageRunnable: Runnable
    /**
     * Milliseconds between automatic page moves, set once in init.
     */
    private var pageDelay: Long = 0
    /**
     * Stays null until init picks the inner or outer indicator; every use goes through a safe
     * call.
     */
    private var pagerIndicator: IndefinitePagerIndicator? = null


    init {
        if(!isInEditMode) {

            builder?.invoke(this)
            // Requires the application context to be a TunedApplication; any other type fails the
            // cast.
            val component = (context.applicationContext as TunedApplication).createSubcomponent()

            // Dagger Setup
            imageManager = component.appComponent.getDownloadManager()
            presenter = component.carouselPresenterProvider.get()

            // The presenter gets this view both as its view and as its placeholder view.
            presenter.apply {
                view = this@CarouselView
                placeholderView = this@CarouselView
            }

            // Handler, runnable, adapter and indicator are assigned inside this block, with or
            // without a builder.
            run {
                // Set our display defaults based on the carousel Type here.
                val horizontalPadding = Ref.IntRef()
                // Stays 0 for WIDE, SECONDARY_LAYOUT_WIDE and FULL_SCREEN; it is passed to
                // PageAdapter along with the padding.
                var dimens = 0
                when (carouselType) {
                    CarouselType.WIDE -> {
                        pageWidth = getCorrectScreenSize(context)
                        pageHeight = (pageWidth / carouselRatio).toInt()
                    }
                    // Square pages take a fixed dimension for both sides and ignore carouselRatio.
                    CarouselType.SQUARE_PADDED -> {
                        horizontalPadding.element = dimens(R.dimen.side_spacing_small, context)
                        dimens = dimens(R.dimen.home_carousel_wide_padded, context)
                        pageWidth = dimens(R.dimen.home_carousel_square_padded, context)
                        pageHeight = dimens(R.dimen.home_carousel_square_padded, context)
                    }
                    CarouselType.SECONDARY_LAYOUT_WIDE -> {
                        pageWidth = getCorrectScreenSize(context)
                        pageHeight = (pageWidth / carouselRatio).toInt()
                    }
                    //We require padding for these view so lets calculate the
                    //correct size
                    CarouselType.WIDE_PADDED, CarouselType.SECONDARY_LAYOUT_PADDED, CarouselType.WIDE_PADDED_EDGE_PREVIEW, CarouselType.SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW -> {
                        // Edge-preview types halve the padding but subtract it four times, so the
                        // page width matches the plain padded case. With a side spacing of 16 px
                        // on a 1080 px screen, both give 1080 − 32 = 1048. Only the padding handed
                        // on differs: 8 here, 16 there.
                        if (carouselType == CarouselType.SECONDARY_LAYOUT_PADDED_EDGE_PREVIEW || carouselType == CarouselType.WIDE_PADDED_EDGE_PREVIEW) {
                            horizontalPadding.element = dimens(R.dimen.side_spacing_small, context) / 2
                            dimens = dimens(R.dimen.home_carousel_wide_padded, context)
                            pageWidth = getCorrectScreenSize(context) - horizontalPadding.element * 4
                        } else {
                            horizontalPadding.element = dimens(R.dimen.side_spacing_small, context)
                            dimens = dimens(R.dimen.home_carousel_wide_padded, context)
                            pageWidth = getCorrectScreenSize(context) - horizontalPadding.element * 2
                        }
                        // toInt truncates: 1048 / 1.875 = 558.93 gives 558.
                        pageHeight = (pageWidth / carouselRatio).toInt()
                    }
                    CarouselType.FULL_SCREEN -> {
                        pageWidth = getCorrectScreenSize(context)
                        pageHeight = (pageWidth / carouselRatio).toInt()

                        // Only the full-screen type removes the container's top margin.
                        binding.pagesContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                            topMargin = 0
                        }
                    }
                }

                // Keeps the container at least one page tall, including when the list is empty
                // after clearPages.
                binding.pagesContainer.minimumHeight = pageHeight

                // Uses the main looper, so the auto-scroll runnable runs on the UI thread.
                pageHandler = Handler(Looper.getMainLooper())
                // The same IntRef is later handed to OffsetSnapHelper, so both work from the one
                // padding holder.
                pageRunnable = TaskRunnable(9, this@CarouselView, horizontalPadding)

                // A missing settings object gives 0. Seconds become milliseconds, and any result
                // of 0 or below falls back to 5000 ms; an interval of 3 gives 3000.
                val delay = presenter.facade.userRepository.getSettings()?.carouselInterval ?: 0
                pageDelay = if ((delay * 1000L) > 0L) delay * 1000L else 5000L

                // Set the adapter for the pager
                binding.pagesList.apply {
                    addOnScrollListener(RecyclerScrollListener(this@CarouselView, 3))
                    layoutManager = CarouselLayoutManager(
                        this@CarouselView)
                    // Treated as false when there is no current user.
                    val hasActiveSub = presenter.facade.userRepository.currentUser?.hasActiveSub ?: false
                    adapter = PageAdapter(context, imageManager,
                        pageWidth,
                        pageHeight,
                        horizontalPadding.element,
                        dimens,
                        hasActiveSub, ActionDispatcher(this@CarouselView))
                    // Attached as an item decoration, with the same padding and type used for
                    // sizing.
                    addItemDecoration(PagerScrollListener(horizontalPadding.element, carouselType))
                    setHasFixedSize(true)

                    // Edge-preview types snap with OffsetSnapHelper using the shared padding; the
                    // others use PagerSnapHelper, which settles on one page at a time.
                    if (carouselType.enablesEdgePreview()) {
                        OffsetSnapHelper(horizontalPadding, 1)
                            .attachToRecyclerView(this)
                    } else {
                        PagerSnapHelper().attachToRecyclerView(this)
                    }
                }

                // INNER places the inner indicator by FrameLayout gravity at the bottom; any other
                // position places the outer one with RelativeLayout rules. The unused indicator is
                // hidden, so just one shows.
                if (carouselPageIndicatorPosition == CarouselPageIndicatorPosition.INNER) {
                    val layoutParams = binding.innerPagerIndicator.layoutParams as FrameLayout.LayoutParams
                    val gravity = when (carouselPageIndicatorAlignment) {
                        CarouselPageIndicatorAlignment.LEFT -> {
                            Gravity.START or Gravity.BOTTOM
                        }
                        CarouselPageIndicatorAlignment.CENTER -> {
                            Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                        }
                        CarouselPageIndicatorAlignment.RIGHT -> {
                            Gravity.END or Gravity.BOTTOM
                        }
                    }

                    layoutParams.gravity = gravity

                    binding.innerPagerIndicator.layoutParams = layoutParams
                    binding.outterPagerIndicator.disappear()
                    pagerIndicator = binding.innerPagerIndicator
                } else {
                    val layoutParams = binding.outterPagerIndicator.layoutParams as RelativeLayout.LayoutParams
                    when (carouselPageIndicatorAlignment) {
                        CarouselPageIndicatorAlignment.LEFT -> {
                            // addRule adds to the rules already on the layout params instead of
                            // replacing them.
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
                        }
                        CarouselPageIndicatorAlignment.CENTER -> {
                            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                        }
                        CarouselPageIndicatorAlignment.RIGHT -> {
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                        }
                    }

                    binding.outterPagerIndicator.layoutParams = layoutParams
                    binding.innerPagerIndicator.disappear()
                    pagerIndicator = binding.outterPagerIndicator
                }

                // Set the pager with the view pagers.
                pagerIndicator?.attachToRecyclerView(binding.pagesList)

                // Called last, once the adapter exists, because setPages and clearPages cast
                // pagesList.adapter to PageAdapter.
                presenter.init(carouselKey)
            }

            // Retries with the presenter's cacheKey, or an empty key when none is cached.
            binding.pagesErrorRetryButton.onClick { presenter.init(presenter.cacheKey ?: "") }

            // Registered with the lifecycle components this layout keeps.
            lifecycleComponents.add(RewardViewWrapper(presenter))
        }
    }

    /**
     * The user moves the pages: while [dragging] the automatic scroll waits; once they settle it
     * starts its delay again from then (RecyclerScrollListener kind 3).
     */
    fun restartCarouselTimer(dragging: Boolean) {
        // The handler belongs to this view alone, so removing everything cancels only the pending
        // auto-scroll.
        pageHandler.removeCallbacksAndMessages(null)
        if (!dragging && autoScrollEnabled) pageHandler.postDelayed(pageRunnable, pageDelay)
    }

    override fun dispatchPause() {
        super.dispatchPause()
        // Auto-scroll stops while paused; dispatchResume posts it again.
        pageHandler.removeCallbacksAndMessages(null)
    }

    override fun dispatchResume() {
        super.dispatchResume()
        // After clearPages has disabled auto-scroll, resuming posts nothing until setPages enables
        // it again.
        if(autoScrollEnabled) {
            pageHandler.removeCallbacksAndMessages(null)
            pageHandler.postDelayed(pageRunnable, pageDelay)
        }
    }

    fun clearPages() {
        binding.root.appear()
        binding.pagesList.appear()
        binding.pagesError.disappear()
        pagerIndicator?.invisible()
        // Empties the adapter and rebinds in full; the list then returns to the first position.
        with(binding.pagesList.adapter as PageAdapter) {
            setPages(emptyList())
            notifyDataSetChanged()
        }
        binding.pagesList.scrollToPosition(DEFAULT_START_INDEX)
        // Stops later timer restarts until setPages runs again.
        autoScrollEnabled = false
    }

    /**
     * Display an Error Indicator view on top of the carousel.
     */
    fun showError() {
        binding.root.appear()
        // The list is hidden rather than emptied, so its pages remain for when setPages shows it
        // again.
        binding.pagesList.disappear()
        binding.pagesError.appear()
        pagerIndicator?.invisible()
    }

    /**
     * Set the content for the carousel.
     * @param pages The pages to show.
     * @param animate Animate the change in pages.
     */
    fun setPages(pages: List<Page>, animate: Boolean) {
        val animateLayout = animate
        val pager = binding.pagesList

        binding.root.appear()
        binding.pagesList.appear()
        binding.pagesError.disappear()
        pagerIndicator?.appear()

        (pager.adapter as PageAdapter)
            .run {
                // Keep the previously shown pages to find what changed.
                val prev = ArrayList<Page>()
                // Null entries are dropped, so prev.size counts only the non-null pages the
                // adapter held.
                prev.addAll(this.pages.filterNotNull())
                setPages(pages)
                // Auto-scroll is enabled and its delay restarted whether or not the change is
                // animated.
                autoScrollEnabled = true
                pageHandler.removeCallbacksAndMessages(null)
                pageHandler.postDelayed(pageRunnable, pageDelay)
                if (!animateLayout) {
                    // Without animation the whole list is rebound, whatever the old size was.
                    notifyDataSetChanged()
                } else {
                    // Equal sizes send only per-index change notifications; a list whose pages are
                    // all equal to before sends none.
                    if (prev.size == pages.size) {
                        // Pages are compared by equals, index by index; notifyItemChanged is called for each index
                        // that differs.
                        pages.forEachIndexed { index, page ->
                            if (page != prev[index]) {
                                notifyItemChanged(index)
                            }
                        }
                    } else if (prev.size < pages.size) {
                        // Only the shared prefix can be compared. Going from 3 to 5 pages checks
                        // indexes 0 to 2, then passes notifyItemRangeInserted the start 3 and the count 2.
                        prev.forEachIndexed { index, page ->
                            if (page != pages[index]) {
                                notifyItemChanged(index)
                            }
                        }
                        notifyItemRangeInserted(prev.size, pages.size - prev.size)

                        if (pagerIndicator != null) {
                            // After the count grows, the indicator is asked to lay out again.
                            pagerIndicator?.requestLayout()
                        }
                    } else if (prev.size > pages.size) {
                        // Going from 5 to 3 pages checks indexes 0 to 2, then passes notifyItemRangeRemoved the start 3
                        // and the count 2.
                        pages.forEachIndexed { index, page ->
                            if (page != prev[index]) {
                                notifyItemChanged(index)
                            }
                        }
                        // The cast requires CarouselLayoutManager to be a LinearLayoutManager.
                        val lm = pager.layoutManager as LinearLayoutManager
                        // The result is compared against the new, shorter page count. At or beyond
                        // it, the list scrolls to 0 before the tail range is removed.
                        if (lm.findFirstVisibleItemPosition() >= pages.size) {
                            pager.scrollToPosition(0)
                        }
                        notifyItemRangeRemoved(pages.size, prev.size - pages.size)
                        // After the count shrinks, the indicator is likewise asked to lay out
                        // again.
                        if (pagerIndicator != null) {
                            pagerIndicator?.requestLayout()
                        }
                    }
                }
            }
    }
}
