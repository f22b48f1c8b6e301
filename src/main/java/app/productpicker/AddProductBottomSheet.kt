/*
 * A bottom-sheet view that lists tracks for adding to a playlist, backed by an
 * AddToPlaylistPresenter and one BottomSheetAddProductListAdapter, both built in init. showLoading
 * and showTracks switch which of the list, progress bar, empty container and error container is
 * visible, and showTracks, setTrackSelection and setExplicitFilter push state into the adapter.
 * The adapter's row callbacks are TrackActionCallback, DispatchLambda and ViewBindingLambda
 * objects bound to this view. A broadcast receiver is registered in dispatchArguments and
 * unregistered in dispatchStop, so those two lifecycle calls have to come in pairs.
 */
package app.productpicker

import adex.config.AppConfig
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import retry.RetryClickAction
import app.ads.LifecycleFrameLayout
import app.ads.RewardViewWrapper
import app.binding.AddProductBinding
import app.bottomsheet.presenter.AddToPlaylistPresenter
import app.callbacks.DispatchLambda
import app.collections.ViewBindingLambda
import app.loader.ImageManager
import app.constraints.MultiBroadcastReceiver
import app.notification2.ViewUtils
import app.extensions.ViewExtensions
import app.ui.ViewSupport
import com.galraro.application.TunedApplication
import com.galraro.data.track.model.Track
import com.galraro.data.playlist.model.PlaylistTrack

class AddProductBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LifecycleFrameLayout(context, attrs) {

    val binding: AddProductBinding
    /**
     * Built with this view in init; it is registered for the explicit-content availability intent
     * in dispatchArguments and unregistered in dispatchStop.
     */
    @JvmField
    val explicitContentReceiver: MultiBroadcastReceiver

    /**
     * These stay null until a caller sets them; the add and remove handlers receive the adapter
     * along with the track.
     */
    var onAddProductListener: ((BottomSheetAddProductListAdapter, Track) -> Unit)? = null
    var onRemoveTrackListener: ((BottomSheetAddProductListAdapter, Track, List<*>) -> Unit)? = null
    var onStartPreviewListener: ((Track) -> Unit)? = null
    var onStopPreviewListener: (() -> Any?)? = null

    /**
     * Declared lateinit but all three are assigned in init, so reading them after construction
     * does not throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: AddToPlaylistPresenter
    lateinit var imageManager: ImageManager
    lateinit var config: AppConfig

    init {
        val inflated = AddProductBinding.inflate(LayoutInflater.from(context), this)
        this.binding = inflated
        this.explicitContentReceiver = MultiBroadcastReceiver(this, 4)

        // dependencies from the application component
        val subcomponent = (context.applicationContext as TunedApplication).createSubcomponent()
        // The cast just above throws ClassCastException unless the application object is a
        // TunedApplication; the presenter gets a fresh repository from the subcomponent's
        // provider.
        this.presenter = AddToPlaylistPresenter(subcomponent.addProductRepositoryProvider.get())
        val appComponent = subcomponent.appComponent
        val imageManager = appComponent.imageManager()
        com.bumptech.glide.c_2.c(imageManager)
        this.imageManager = imageManager
        val config = appComponent.config()
        com.bumptech.glide.c_2.c(config)
        this.config = config

        this.presenter.view = this
        val rvLayoutManager = LinearLayoutManager(context)
        val rvProducts = this.binding.rvProducts
        rvProducts.layoutManager = rvLayoutManager
        // The adapter reads config and imageManager here, so they must already be assigned; moving
        // this block above them would hit unset lateinit properties.
        rvProducts.adapter = BottomSheetAddProductListAdapter(
            this.config,
            this.imageManager,
            TrackActionCallback(this, 0),
            DispatchLambda(this, 3),
            TrackActionCallback(this, 1),
            TrackActionCallback(this, 2),
            ViewBindingLambda(this, 11)
        )
        // Nested scrolling is turned on only when isTablet returns true, and off otherwise.
        ViewSupport.setNestedScrollingEnabled(rvProducts, ViewUtils.isTablet(context))
        // With no item animator, the notifyItemChanged and notifyDataSetChanged calls below redraw
        // rows without change animations.
        rvProducts.itemAnimator = null

        ViewExtensions.setOnSuspendClickListener(this.binding.btnRetry, RetryClickAction(this, null, 2))
        lifecycleComponents.add(RewardViewWrapper(this.presenter))
    }

    override fun dispatchArguments(savedInstanceState: Bundle?) {
        super.dispatchArguments(savedInstanceState)
        val context = getContext()
        ViewUtils.registerReceiverCompat(
            context,
            explicitContentReceiver,
            IntentFilter("com.galraro.android.EXPLICIT_CONTENT_AVAILABILITY_UPDATE_INTENT")
        )
    }

    override fun dispatchStop() {
        // The cast throws ClassCastException if the list's adapter has been replaced with another
        // type.
        ItemListAdapter.referenceList.remove(binding.rvProducts.adapter as BottomSheetAddProductListAdapter)
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on dispatchArguments having run first.
        getContext().unregisterReceiver(explicitContentReceiver)
        super.dispatchStop()
    }

    /**
     * Rows are redrawn only when the flag actually flips: with products [clean, explicit, clean,
     * explicit], switching from false to true notifies indices 1 and 3, and a second call with
     * true notifies nothing.
     */
    fun setExplicitFilter(filterEnabled: Boolean) {
        val adapter = binding.rvProducts.adapter as BottomSheetAddProductListAdapter
        val changed: Boolean = adapter.isEnabled != filterEnabled
        adapter.isEnabled = filterEnabled
        if (changed) {
            // only explicit rows change when the filter is toggled
            adapter
                    .products
                    .forEachIndexed { index, item ->
                        if ((item as Track).isExplicit) {
                            adapter.notifyItemChanged(index)
                        }
                    }
        }
    }

    /**
     * Each of these state methods shows exactly one of the four views and hides the rest.
     */
    fun showLoading() {
        ViewUtils.hide(this.binding.rvProducts, null)
        ViewUtils.show(this.binding.pbLoading, null)
        ViewUtils.hide(this.binding.llItemsEmptyContainer, null)
        ViewUtils.hide(this.binding.llLoadingError, null)
    }

    fun showTracks(tracks: ArrayList<Track>, showFooter: Boolean) {
        ViewUtils.show(this.binding.rvProducts, null)
        ViewUtils.hide(this.binding.pbLoading, null)
        ViewUtils.hide(this.binding.llItemsEmptyContainer, null)
        ViewUtils.hide(this.binding.llLoadingError, null)
        val adapter = this.binding.rvProducts.adapter as BottomSheetAddProductListAdapter
        adapter.showFooter = showFooter
        adapter.setProducts(tracks)
    }

    /**
     * For example, pending [3, 7] with disabledTickedTracks [7, 9] ends as [7, 9], and then a
     * single notifyDataSetChanged redraws every row.
     */
    fun setTrackSelection(tracks: List<PlaylistTrack>, disabledTickedTracks: ArrayList<Int>) {
        val adapter = this.binding.rvProducts.adapter as BottomSheetAddProductListAdapter
        adapter.setTracks(tracks)
        // The pending entries are replaced rather than merged, and the rows are redrawn only
        // after the new list is in place.
        val pending = adapter.pending as MutableList<Int>
        pending.clear()
        pending.addAll(disabledTickedTracks)
        adapter.notifyDataSetChanged()
    }
}
