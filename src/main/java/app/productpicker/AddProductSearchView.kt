/*
 * A frame-layout view for searching products and choosing them: it inflates its layout, attaches
 * itself to a presenter from the application's subcomponent, and passes every change of the search
 * text to the presenter's findProducts. findProducts debounces that text on the view's timer. The
 * presenter then moves the screen between the empty, loading, error and results states through the
 * show methods, and each of these makes one container visible and hides the others. Row callbacks
 * from the adapter reach the public listener fields through SearchResultHandler objects indexed 0
 * to 3. dispatchArguments registers the explicit-content receiver and dispatchStop unregisters it,
 * so the two calls must come in that order and in pairs.
 */
package app.productpicker

import adex.config.AppConfig
import android.content.Context
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.AddProductSearchBinding
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.constraints.MultiBroadcastReceiver
import app.loader.ImageManager
import app.notification2.ViewUtils
import app.ui.dialog.LoadingDialogHelper
import com.bumptech.glide.c_2
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.track.model.Track
import app.notification2.onClick
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import app.ui.ViewSupport
import org.jetbrains.anko.sdk27.coroutines.TextWatcherListener

class AddProductSearchView : LifecycleFrameLayout {

    /**
     * Assigned in the secondary constructor right after inflation, so it exists before the text
     * watcher or adapter are wired.
     */
    val binding: AddProductSearchBinding
    /**
     * These three are filled from the application subcomponent inside the constructor, so they are
     * set once construction returns.
     */
    lateinit var presenter: AddProductSearchPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    /**
     * Public callbacks for the adapter's row actions; each is invoked with ?., so a null listener
     * silently ignores the action.
     */
    var onAddProductListener: ((BottomSheetAddProductSearchAdapter, SearchResult) -> Unit)? = null
    var onRemoveTrackListener: ((BottomSheetAddProductSearchAdapter, TrackSearchResult, List<*>) -> Unit)? = null
    var onRemoveAlbumListener: ((BottomSheetAddProductSearchAdapter, Int) -> Unit)? = null
    var onStartPreviewListener: ((TrackSearchResult) -> Unit)? = null
    var onStopPreviewListener: (() -> Any?)? = null

    // Receives the explicit content availability updates registered in dispatchArguments.
    private val explicitContentReceiver = MultiBroadcastReceiver(this, 5)

    /**
     * Holds the pending debounced search; findProducts replaces it, because a java.util.Timer that
     * has been cancelled cannot schedule new tasks.
     */
    var timer = Timer()
    /**
     * Set by the adapter's last callback and consumed by showResults or showSearchError, which
     * post one SearchFieldFocusTask and reset it, so one request yields at most one task.
     */
    var scrollPending = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.add_product_search, this, false)
        addView(view)
        binding = AddProductSearchBinding.bind(view)

        val component = (context.applicationContext as TunedApplication).createSubcomponent()
        presenter = component.addProductSearchPresenterProvider.get()
        val appComponent = component.appComponent
        val appImageManager = appComponent.downloadManager
        c_2.c(appImageManager)
        imageManager = appImageManager
        val appConfig = appComponent.cache
        c_2.c(appConfig)
        config = appConfig
        // The presenter calls back into this view, so this link must exist before any text change
        // reaches findProducts.
        presenter.view = this

        with(binding) {
            // The watcher runs on the main dispatcher, so findProducts and the timer handling
            // start on the UI thread.
            val searchTextWatcher = TextWatcherListener(Dispatchers.Main)
            searchTextWatcher.afterTextChanged {
                this@AddProductSearchView.presenter.findProducts(
                    it,
                    context
                )
            }
            etSearch.addTextChangedListener(searchTextWatcher)

            // The search key only hides the keyboard, since the search already runs from text
            // changes; returning true consumes the action.
            etSearch.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ViewUtils.hideKeyboard(etSearch)
                    true
                } else {
                    false
                }
            }
            ivSearchCross.onClick {
                // Clearing the text goes through the watcher as a blank text, which makes
                // findProducts clear the results.
                etSearch.setText("")
            }

            rvProducts.apply {
                layoutManager = LinearLayoutManager(context)
                // Handlers 0 to 3 route the adapter's row callbacks back to this view; the
                // remove-track lambda passes the adapter itself to onRemoveTrackListener.
                adapter = BottomSheetAddProductSearchAdapter(
                    config,
                    imageManager,
                    SearchResultHandler(this@AddProductSearchView, 0),
                    { result, tracks ->
                        onRemoveTrackListener?.invoke(adapter as BottomSheetAddProductSearchAdapter, result as TrackSearchResult, tracks as List<*>)
                    },
                    SearchResultHandler(this@AddProductSearchView, 1),
                    SearchResultHandler(this@AddProductSearchView, 2),
                    SearchResultHandler(this@AddProductSearchView, 3),
                    {
                        scrollPending = true
                    }
                )

                // Nested scrolling is enabled only when ViewUtils reports a tablet.
                ViewSupport.setNestedScrollingEnabled(this, ViewUtils.isTablet(context))
                // With no item animator, the notifyItemChanged calls in setExplicitContentHidden
                // redraw rows without a change animation.
                itemAnimator = null
            }

            // Starts in the empty state until a search produces results or an error.
            showEmptyState()
        }
        lifecycleComponents.add(RewardViewWrapper(presenter))
    }

    override fun dispatchArguments(args: Bundle?) {
        super.dispatchArguments(args)

        val intentFilter =
            IntentFilter("com.galraro.android.EXPLICIT_CONTENT_AVAILABILITY_UPDATE_INTENT")
        // Registers each time arguments are dispatched; dispatchStop must follow to unregister.
        ViewUtils.registerReceiverCompat(context, explicitContentReceiver, intentFilter)
    }

    override fun dispatchStop() {
        // Removes this view's adapter from the shared ItemListAdapter.adapters collection.
        ItemListAdapter.adapters.remove(binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter)
        // unregisterReceiver throws if the receiver is not registered, so dispatchArguments must
        // have run before stop.
        context.unregisterReceiver(explicitContentReceiver)
        // A search still waiting on the timer never runs after stop.
        timer.cancel()
        super.dispatchStop()
    }

    /**
     * Example: a down at y = 900 while the search container spans y 0 to 120 hides the keyboard;
     * the event is still passed to super, so children receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        with(binding) {
            val containerRect = Rect(
                searchContainer.left,
                searchContainer.top,
                searchContainer.right,
                searchContainer.bottom
            )

            if (ev.action == MotionEvent.ACTION_DOWN) {
                if (!containerRect.contains(ev.x.toInt(), ev.y.toInt())) {
                    ViewUtils.hideKeyboard(etSearch)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only the loading indicator stays visible while a search runs.
     */
    fun showLoading() {
        with(binding) {
            ViewUtils.hide(productsEmptyContainer, null)
            ViewUtils.hide(searchErrorContainer, null)
            ViewUtils.show(avLoading, null)
            ViewUtils.hide(rvProducts, null)
        }
    }

    fun showEmptyState() {
        // Dismiss any loading dialog that may be lingering.
        LoadingDialogHelper.dismissLocalLoadingDialog()

        with(binding) {
            ViewUtils.show(productsEmptyContainer, null)
            ViewUtils.hide(searchErrorContainer, null)
            ViewUtils.hide(avLoading, null)
            ViewUtils.hide(rvProducts, null)
        }
    }

    fun showSearchError() {
        // Dismiss any loading dialog that may be lingering.
        LoadingDialogHelper.dismissLocalLoadingDialog()

        with(binding) {
            ViewUtils.hide(productsEmptyContainer, null)
            ViewUtils.show(searchErrorContainer, null)
            // Always the same generic message, whatever the cause of the failure.
            tvSearchError.text = context.getString(R.string.found_some_issue_try_later)
            ViewUtils.hide(avLoading, null)
            ViewUtils.hide(rvProducts, null)

            // Task id 1 is used here, while showResults posts id 0 for the same pending request.
            if (scrollPending) {
                android.os.Handler(Looper.getMainLooper()).postDelayed(
                    SearchFieldFocusTask(this@AddProductSearchView, 1),
                    500
                )
                scrollPending = false
            }
        }
    }

    /**
     * A search that starts shows the loading view. One that is cancelled takes the loading view
     * away; a finished one replaces it through showResults or showSearchError.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) showLoading() else ViewUtils.hide(binding.avLoading, null)
    }

    /** A cleared search empties the list and shows the empty state. */
    fun clearResults() {
        (binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter).setProducts(emptyList())
        showEmptyState()
    }

    fun showResults(results: List<SearchResult>, showSeeMore: Boolean) {
        // Dismiss any loading dialog that may be lingering.
        LoadingDialogHelper.dismissLocalLoadingDialog()
        with(binding) {
            ViewUtils.hide(productsEmptyContainer, null)
            ViewUtils.hide(searchErrorContainer, null)
            ViewUtils.hide(avLoading, null)
            ViewUtils.show(rvProducts, null)

            (rvProducts.adapter as BottomSheetAddProductSearchAdapter).apply {
                // The flag is set before setProducts, so any refresh that setProducts triggers
                // already sees the new footer state.
                this.showFooter = showSeeMore
                this.setProducts(results)
            }

            // The focus task waits 500 ms on the main looper so the new rows are in place first.
            if (scrollPending) {
                android.os.Handler(Looper.getMainLooper()).postDelayed(
                    SearchFieldFocusTask(this@AddProductSearchView, 0),
                    500
                )
                scrollPending = false
            }
        }
    }

    fun setSelection(
        tracks: List<com.galraro.data.playlist.model.PlaylistTrack>,
        albumIds: List<Int>,
        disabledTickedTracks: ArrayList<Int>
    ) {
        val adapter = binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter
        // All three selection inputs are pushed first, then one full notifyDataSetChanged rebinds
        // every row.
        adapter.setTracks(tracks)
        adapter.setSelectedIds(albumIds)
        adapter.disabledTickedTracks = disabledTickedTracks
        adapter.notifyDataSetChanged()
    }

    fun setExplicitContentHidden(hidden: Boolean) {
        val adapter = binding.rvProducts.adapter as BottomSheetAddProductSearchAdapter
        // The new value is stored even when it matches the old one; only a real change refreshes
        // rows.
        val initialState = adapter.explicitAllowed
        adapter.explicitAllowed = hidden

        // Don't do anything if there was no change to the explicit filter state.
        if (initialState == hidden) return
        // Only explicit tracks and albums are refreshed; other result types are skipped. Example:
        // 20 items with 3 explicit give 3 notifyItemChanged calls.
        adapter.items.forEachIndexed { index, result ->
            when (result) {
                is TrackSearchResult -> {
                    if (result.isExplicit) adapter.notifyItemChanged(index)
                }

                is AlbumSearchResult -> {
                    if (result.isExplicit) adapter.notifyItemChanged(index)
                }
            }
        }
    }
}

/**
 * The search field's text: a blank text clears the results at once; any other text is searched
 * (ScheduledRunnableTask) once the user has stopped typing for 500 ms, each new text cancelling the
 * one still waiting on the view's timer.
 */
fun AddProductSearchPresenter.findProducts(text: CharSequence?, context: Context) {
    val searchView = view
    // The cancel comes before the blank check, so clearing the field also drops a search that is
    // still waiting.
    searchView.timer.cancel()
    if (text.isNullOrBlank()) {
        clearSearch()
        return
    }
    // A new Timer is needed here because the cancelled one rejects new tasks.
    searchView.timer = Timer()
    searchView.timer.schedule(ScheduledRunnableTask(context, searchView, text.toString()), 500L)
}
