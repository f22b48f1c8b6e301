/*
 * Shows a list of selected products in a frame layout, switching between the list, a loading view,
 * an empty state and an error view. On construction it takes the presenter, image manager and
 * config from an application subcomponent and makes itself the presenter's view. It also builds
 * the product adapter with its callbacks, fixes the list height and starts in the empty state.
 * dispatchArguments registers a receiver for the explicit content availability broadcast, and
 * dispatchStop unregisters it and drops the adapter from ItemListAdapter.adapters. Because
 * unregistering a receiver that was never registered throws, dispatchStop must follow
 * dispatchArguments. showSelection and setAllSelected update the adapter.
 */
package app.productpicker

/**
 * Bottom sheet view that lists the selected products and forwards preview, add and remove
 * actions to the assigned listeners.
 */
class ProductSelectView @kotlin.jvm.JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null
) : app.ads.LifecycleFrameLayout(context, attrs) {

    /**
     * Inflated with this view as its parent, so the layout's views are children of this frame.
     */
    val binding: app.binding.ProductSelectBinding = app.binding.ProductSelectBinding.inflate(android.view.LayoutInflater.from(context), this)

    /**
     * Start out null; the owner assigns whichever of these listeners it needs.
     */
    var onStartPreviewListener: ((app.mediaplayer2.MediaItem)->Unit)? = null
    var onStopPreviewListener: (() -> Any?)? = null
    var onAddProductListener: ((BottomSheetAddProductSelectedAdapter, app.mediaplayer2.MediaItem)->Unit)? = null
    var onRemoveTrackListener: app.listeners.RemoveTrackListener? = null

    lateinit var presenter: app.bottomsheet.presenter.AddProductTypePresenter
    lateinit var imageManager: app.loader.ImageManager
    lateinit var config: adex.config.AppConfig

    /**
     * The receiver for the explicit content broadcast.
     */
    private val explicitContentReceiver: app.constraints.MultiBroadcastReceiver =
        app.constraints.MultiBroadcastReceiver(this, 6)

    /**
     * Runs at construction, so the view can only be built where the application is a
     * TunedApplication.
     */
    init {
        val applicationContext = context.applicationContext
        val application = applicationContext as com.galraro.application.TunedApplication
        val appComponent = application.createSubcomponent()

        presenter = appComponent.addProductTypePresenterProvider.get() as app.bottomsheet.presenter.AddProductTypePresenter

        val appComponent2 = appComponent.appComponent as app.di2.AppComponent

        val loadedImageManager = appComponent2.getDownloadManager()
        com.bumptech.glide.c_2.c(loadedImageManager)
        imageManager = loadedImageManager

        val loadedConfig = appComponent2.cache
        com.bumptech.glide.c_2.c(loadedConfig)
        config = loadedConfig

        presenter.view = this

        val layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)

        val productList = binding.rvProducts
        productList.layoutManager = layoutManager

        // The three ProductListCallback instances differ only in their index (0, 1, 2), plus a
        // DispatchLambda with index 5.
        val tracklist = BottomSheetAddProductSelectedAdapter(
            config,
            imageManager,
            ProductListCallback(this, 0),
            app.callbacks.DispatchLambda(this, 5),
            ProductListCallback(this, 1),
            ProductListCallback(this, 2)
        )

        productList.adapter = tracklist

        // Fixes the list height to dpToPx of 200 dp, so longer selections scroll inside the list.
        app.notification2.ViewUtils.resize(
            productList,
            app.notification2.ViewUtils.dpToPx(context.resources, 200)
        )
        // With no item animator, the notifyItemChanged calls in setAllSelected rebind rows without
        // change animations.
        productList.itemAnimator = null

        showEmptyState()
    }

    /**
     * Shows the empty state and hides the list, loading and error views.
     */
    fun showEmptyState() {
        app.notification2.ViewUtils.hide(binding.rvProducts, null)
        app.notification2.ViewUtils.hide(binding.pbLoading, null)
        app.notification2.ViewUtils.show(binding.llItemsEmptyContainer, null)
        app.notification2.ViewUtils.hide(binding.llLoadingError, null)

        // The empty state always uses the product-not-found image and the track search heading and
        // body.
        binding.ivStarredItemsEmpty.setImageResource(com.galraro.R.drawable.ic_product_not_found)
        binding.tvItemsEmptyTitle.setText(com.galraro.R.string.label_heading_track_search)
        binding.tvItemsEmptyDescription.setText(com.galraro.R.string.label_body_track_search)
    }

    /**
     * Rows are refreshed only when the flag actually changes, and then only explicit ones. For
     * products [a, explicit b, c], flipping the flag rebinds index 1 only; setting the same value
     * again rebinds nothing.
     */
    fun setAllSelected(isAllowed: Boolean) {
        val adapter = binding
            .rvProducts
            .getAdapter() as BottomSheetAddProductSelectedAdapter

        val changed = adapter.explicitAllowed != isAllowed
        adapter.explicitAllowed = isAllowed

        if (changed ) {
            for ((index, value) in adapter.products.withIndex()) {
                // A null result from isExplicit fails the == true check, so that row is treated as
                // not explicit.
                if (app.itemutils.isExplicit(value as app.mediaplayer2.MediaItem) == true) {
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun dispatchArguments(extras: android.os.Bundle?) {
        super.dispatchArguments(extras)

        val filter = android.content.IntentFilter("com.galraro.android.EXPLICIT_CONTENT_AVAILABILITY_UPDATE_INTENT")
        // Registration happens on each dispatchArguments and is undone in dispatchStop.
        app.notification2.ViewUtils.registerReceiverCompat(context, explicitContentReceiver, filter)
    }

    override fun dispatchStop() {
        val adapter = binding
            .rvProducts
            .getAdapter() as BottomSheetAddProductSelectedAdapter

        ItemListAdapter
            .adapters
            .remove(adapter)

        // Android throws IllegalArgumentException here if the receiver is not registered.
        context.unregisterReceiver(explicitContentReceiver)

        super.dispatchStop()
    }

    /**
     * Shows the user's selection that has been retrieved.
     *
     * @param tracks The tracks to show.
     * @param newlySelected The newly selected products.
     */
    fun showSelection(
        tracks: List<com.galraro.data.playlist.model.PlaylistTrack>,
        newlySelected: ArrayList<app.mediaplayer2.MediaItem>
    ) {
        // An empty newlySelected list shows the empty state even when tracks is non-empty, and the
        // adapter keeps its old data.
        if (newlySelected.isEmpty()) {
            showEmptyState()
            return
        }
        app.notification2.ViewUtils.show(binding.rvProducts, null)

        app.notification2.ViewUtils.hide(binding.pbLoading, null)
        app.notification2.ViewUtils.hide(binding.llItemsEmptyContainer, null)
        app.notification2.ViewUtils.hide(binding.llLoadingError, null)

        val adapter = binding
            .rvProducts
            .getAdapter() as BottomSheetAddProductSelectedAdapter

        // The footer is turned off, products and tracks are replaced, and the whole list is
        // redrawn with notifyDataSetChanged.
        adapter.showFooter = false
        adapter.setProducts(newlySelected)
        adapter.setTracks(tracks)
        adapter.notifyDataSetChanged()
    }
}
