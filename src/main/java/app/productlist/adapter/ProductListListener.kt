/*
 * Handles two activity-level events for the product list. The first is the result of a launched
 * screen, which may report a changed product; that product is removed from the adapter's list and
 * the presenter is told the index it had. The second is window insets, applied to the toolbar or
 * to the list depending on kind.
 */
package app.productlist.adapter

import android.app.Activity
import app.productlist.adapter.ProductListAdapter
import android.view.View
import androidx.activity.result.ActivityResult
import app.notification2.bottomInset
import app.notification2.topInset
import com.galraro.presentation.productlist.view.ProductListActivity
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ProductListListener(
    private val activity: ProductListActivity,
    private val kind: Int,
) : OnApplyWindowInsetsListener, ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(value: ActivityResult) {
        val result = value as ActivityResult
        // Any other result code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val adapter = activity.binding.recyclerViewProducts.adapter as ProductListAdapter
            // A missing result Intent and a missing extra both come out as -1, which means there
            // is nothing to remove.
            val updatedProductId = result.data?.getIntExtra("updated_product_id", -1) ?: -1
            if (updatedProductId != -1) {
                val items = adapter.products
                // A linear search finds the first product with that id. With duplicate ids only
                // the first match is removed, and an id not in the list changes nothing.
                var itemIndex = -1
                var index = 0
                while (index < items.size) {
                    val currentProduct = items[index]
                    val matches = currentProduct.id == updatedProductId
                    if (matches) {
                        itemIndex = index
                        break
                    }
                    index++
                }
                if (itemIndex == -1) {
                    return
                }
                // The list removal, the adapter notice and the presenter call all use the same
                // index, in this order, so the RecyclerView animates the removed row and the
                // presenter sees the position the product had.
                items.removeAt(itemIndex)
                adapter.notifyItemRemoved(itemIndex)
                activity.presenter.onProductRemoved(itemIndex)
            }
        }
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        when (kind) {
            0 -> {
                // Kind 0 puts the top inset into the toolbar's top padding and keeps its other
                // padding. It returns CONSUMED, so the insets go no further.
                val header = activity.binding.toolbarBinding.root
                header.setPadding(header.paddingLeft, insets.topInset(), header.paddingRight, header.paddingBottom)
                return WindowInsetsCompat.CONSUMED
            }
            else -> {
                // Other kinds pad the view with the grid spacing values and add the bottom inset
                // to the bottom padding: a spacing of 16 with an inset of 48 gives a bottom
                // padding of 64. The insets are returned unchanged so dispatch can continue.
                v.setPadding(
                    activity.gridEdgeOffset,
                    activity.gridHorizontalSpacing,
                    activity.gridEdgeOffset,
                    activity.gridVerticalSpacing + insets.bottomInset(),
                )
                return insets
            }
        }
    }
}
