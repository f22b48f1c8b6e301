/*
 * Loads favourite tracks, a page at a time, for the add-to-playlist bottom sheet, and hands each
 * result to ProductLoadCallback. onCreate reads the list type and add type from the bundle, sets
 * the explicit filter and list padding, shows loading and then calls loadProducts. loadProducts
 * builds a Single for the list type and subscribes with two callbacks, kind 0 for success and 1
 * for error, which clear productsSource and update the view. productsSource therefore guards
 * against a second request while one is in flight. view must be assigned before onCreate, and
 * onDestroy disposes the subscription.
 */
package app.bottomsheet.presenter

import android.os.Build
import android.os.Bundle

import com.galraro.data.playlist.model.AddProductType
import com.galraro.data.productlist.model.ProductListType
import com.galraro.data.track.model.request.TrackRequestType

import app.callbacks.IntentExtras
import app.base.Presenter
import io.reactivex.rxjava3.disposables.Disposable
import com.galraro.data.track.model.Track
import app.mapping.TrackSettingsHolder
import app.notification2.ViewUtils
import app.productpicker.AddProductBottomSheet
import app.productpicker.TrackListAdapter
import io.reactivex.rxjava3.core.Single
import viewpadding.setBottomPadding

class AddToPlaylistPresenter(val facade: TrackSettingsHolder) : Presenter {
    /**
     * Lateinit, so onCreate and both callbacks throw if it is read before being assigned.
     */
    lateinit var view: AddProductBottomSheet

    /**
     * Non-null only while a load is in flight; ProductLoadCallback sets it back to null on success
     * and on error.
     */
    var productsSource: Single<*>? = null
    var subscription: Disposable? = null

    var productListType: ProductListType? = null

    var page = 1

    val products: ArrayList<Track> = ArrayList()

    var addProductType: AddProductType = AddProductType.SONG

    override fun onDestroy() {
        subscription?.dispose()
    }

    fun loadProducts() {
        // Returns while a previous request is unfinished, so calls made during a load are dropped,
        // not queued.
        if (productsSource != null) return

        val observable = when (productListType) {
            // The start argument is page * 10 - 9 with a count of 10, so page 1 asks from 1 and
            // page 2 asks from 11.
            ProductListType.FAV_SONGS -> ViewUtils.toObservable(facade.trackRepository.getCollectionTracks(page * 10 - 9, 10, TrackRequestType.AUDIO))
            ProductListType.FAV_VIDEOS -> ViewUtils.toObservable(facade.trackRepository.getCollectionTracks(page * 10 - 9, 10, TrackRequestType.VIDEO))
            else -> {
                // Only FAV_SONGS and FAV_VIDEOS can be loaded, so UNSUPPORTED set by onCreate ends up here.
                throw IllegalStateException("Product list type: $productListType is not supported in add to playlist bottom sheet")
            }
        }

        productsSource = observable
        // Kind 0 gets the track list and kind 1 gets the Throwable, matching the two branches in
        // ProductLoadCallback.
        subscription = ViewUtils.subscribe(observable, ProductLoadCallback(this, 0), ProductLoadCallback(this, 1))
    }

    override fun onCreate(bundle: Bundle?) {
        // With no bundle nothing is read, the view is untouched and no load starts.
        bundle ?: return

        // A missing key gives UNSUPPORTED, which loadProducts then rejects by throwing; a name
        // that matches no constant makes valueOf throw here.
        this.productListType = bundle.getString("product_list_type")?.let {
            ProductListType.valueOf(it)
        } ?: ProductListType.UNSUPPORTED;

        // API 34 and up reads through IntentExtras instead of the deprecated getSerializable;
        // either way a missing or wrongly typed value falls back to SONG.
        this.addProductType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            IntentExtras.getAddProductType(bundle) as? AddProductType
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("add_product_type") as? AddProductType
        } ?: AddProductType.SONG;

        // Explicit tracks are allowed only when the setting allows them, and never for
        // DRANERA_RADIO_INSERT_NON_EXPLICIT.
        view.setExplicitFilter(facade.settingRepository.isExplicitContentEnabled && addProductType != AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT)

        // This local shadows the property but holds addProductType.
        val productListType = addProductType;
        with(view.binding) {

            (rvProducts.adapter as TrackListAdapter).isLoading = !productListType.isDraneraRadio();

            // Dranera radio gets an extra 200 dp of bottom padding on the list.
            if (productListType.isDraneraRadio()) {
                rvProducts.setBottomPadding(
                    ViewUtils.dpToPx(view.context.resources, 200)
                )
            }

            // The loading state is shown before the request starts, so a synchronous callback
            // still overrides it.
            view.showLoading()
            loadProducts()
        }
    }

    override fun onResume() {
    }

    override fun onPause() {
    }
}
