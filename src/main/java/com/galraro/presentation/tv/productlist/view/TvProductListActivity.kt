/*
 * Shows a TV grid of products. onCreate reads layout options from the launching intent and sizes
 * pages from the screen height. It then installs a grid adapter and attaches the injected
 * presenter as both view and router. showProducts fills the list and may move focus into it, while
 * showLoadingComplete empties it and swaps in the retry layout. Retry clicks and load-more
 * requests from the grid go back to the presenter.
 */
package com.galraro.presentation.tv.productlist.view

import app.ads.RewardViewWrapper
import app.ads.LifecycleActivity

import display.ItemDisplayType

import adex.config.AppConfig

import presenter.ProductListPresenter

import android.content.res.Resources
import android.os.Bundle

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import app.productlist.adapter.MediaItemAdapter2
import com.galraro.data.product.model.Product

import navigation.Navigator

import com.galraro.application.TunedApplication
import com.galraro.data.productlist.model.ProductListType

import java.util.ArrayList

import javax.inject.Inject

import kotlin.math.ceil

import databinding.ProductListBinding

import app.notification2.onClick

import adapter.ProductListAdapter

import extensions.getBottomPaddingForBrowse
import extensions.getTopPaddingForBrowse
import app.notification2.gone
import extensions.requestFocusFromPool
import app.notification2.visible

class TvProductListActivity : LifecycleActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var presenter: ProductListPresenter

    @Inject
    lateinit var navigator: Navigator

    private var routeToContent: Boolean = false
    private lateinit var activityName: String

    /**
     * Inflated on first access, which is the setContentView call in onCreate, so the views exist
     * before anything else reads them.
     */
    private val binding: ProductListBinding by lazy { ProductListBinding.inflate(layoutInflater) }

    /**
     * Starts at three columns and is replaced by the num_columns extra in onCreate, before the
     * grid and the page size use it.
     */
    private var numColumns: Int = 3
    private var displayTitle: Boolean = true
    private var itemDisplayType: ItemDisplayType = ItemDisplayType.LANDSCAPE

    /**
     * Empties the list, turns paging off and shows the llLoadingError layout with the retry button
     * focused. It assumes onCreate has already installed a ConcatAdapter, otherwise the cast
     * throws. If no ProductListAdapter is among the concatenated adapters, only the visibility and
     * focus changes happen.
     */
    fun showLoadingComplete() {
        binding.llLoadingError.visible()
        binding.pbProducts.gone()

        (binding.rvProducts.adapter as ConcatAdapter).adapters
            .find { it is ProductListAdapter }
            .let { it as? ProductListAdapter }
            ?.let { productListAdapter ->
                productListAdapter.pagingEnabled = false
                productListAdapter.setProducts(emptyList())
            }

        binding.btnRetry.requestFocus()
    }

    /**
     * Hides the error and progress views and hands the products to the ProductListAdapter, with
     * enablePaging setting whether more pages may be requested. If no such adapter is found, the
     * method returns before touching focus.
     */
    fun showProducts(products: ArrayList<Product>, enablePaging: Boolean) {
        binding.llLoadingError.gone()
        binding.pbProducts.gone()

        (binding.rvProducts.adapter as ConcatAdapter).adapters
            .find { it is ProductListAdapter }
            .let { it as? ProductListAdapter }
            ?.let { productListAdapter ->
                productListAdapter.pagingEnabled = enablePaging
                productListAdapter.setProducts(products)
            } ?: return

        // Focus moves into the grid only when nothing under the root holds it, so later page loads
        // leave the user's position alone. The target is the first laid-out child.
        if (binding.root.focusedChild == null) {
            binding.rvProducts.requestFocusFromPool { binding.rvProducts.layoutManager?.getChildAt(0) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        (applicationContext as TunedApplication).appComponent
            .inject(this)

        intent.getStringExtra("product_list_type")?.let { ProductListType.valueOf(it) }
            ?: ProductListType.FAV_STATIONS

        activityName = intent.getStringExtra("activity_name") ?: ""

        intent.getBooleanExtra("is_padded_list", false)
        numColumns = intent.getIntExtra("num_columns", numColumns)
        routeToContent = intent.getBooleanExtra("route_to_content", false)
        displayTitle = intent.getBooleanExtra("display_title", true)
        itemDisplayType =
            ItemDisplayType.parse(intent.getStringExtra("item_display_type"), ItemDisplayType.LANDSCAPE)

        // Page sizes are derived from how many items fit into the visible screen height
        val itemHeight = resources.getDimension(2131166408)
        // The available height leaves out the browse top and bottom paddings. For example, 1000 px
        // with 300 px items gives ceil(3.33) = 4 rows, so 3 columns make pageSize 12. Rounding up
        // counts a partly visible row.
        val displayHeight =
            Resources.getSystem().displayMetrics.heightPixels - getTopPaddingForBrowse() -
                getBottomPaddingForBrowse()
        val rowCount = ceil(displayHeight / itemHeight).toInt()
        val pageSize = numColumns * rowCount
        // Uses a second item-height dimension and counts rows only, without multiplying by
        // columns.
        val listPageSize = ceil(displayHeight / resources.getDimension(2131166335)).toInt()

        // The grid: numColumns cards a row, shaped as the display type says; its last row asks for the next page.
        val images = (applicationContext as TunedApplication).appComponent.getAppComponent().getDownloadManager()
        binding.rvProducts.layoutManager = GridLayoutManager(this, numColumns)
        // checkNotNull throws IllegalStateException when appConfig is null, so a missing config
        // fails here at startup.
        binding.rvProducts.adapter = ConcatAdapter(MediaItemAdapter2(images, checkNotNull(appConfig), numColumns) {
            setDisplayType(itemDisplayType)
            onLoadMore = { presenter.loadMore() }
        })

        presenter.run {
            // The activity serves as both view and router, and both page sizes are set right after
            // attaching.
            attach(view = this@TvProductListActivity, router = this@TvProductListActivity)
            this.pageSize = pageSize
            this.listPageSize = listPageSize
        }

        // Adds the presenter, wrapped, to the lifecycleComponents kept by LifecycleActivity.
        lifecycleComponents.add(RewardViewWrapper(presenter))

        // Retry asks the presenter to repeat the initial load, passing this activity.
        binding.btnRetry.onClick { presenter.retryInitialProductsLoad(this) }
    }

}
