/*
 * Sizes a product list item from its constructor flags: with useSpanSize, width comes from
 * calculateWidth using the adapter's image shape and whether its first product, if any, is a Tag;
 * otherwise height wraps content (-2), and in edit mode width also matches the parent (-1).
 */
package app.callbacks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.FallbackItemBinding
import app.productlist.adapter.ProductListAdapter
import extensions.calcWidth as calculateWidth
import com.galraro.data.tag.model.Tag

class TagItemViewHolder: RecyclerView.ViewHolder {
    constructor(
        adapter: ProductListAdapter,
        binding: FallbackItemBinding,
        inEditMode: Boolean = false,
        useSpanSize: Boolean = false
    ) : super(binding.root) {
        val view = itemView
        if (useSpanSize) {
            val shouldFlowText = adapter.products.firstOrNull() is Tag
            view.layoutParams.width =
                binding.root.context.calculateWidth(adapter.imageShape, shouldFlowText)
        } else {
            if (inEditMode) {
                view.layoutParams.width = -1
                view.layoutParams.height = -2
            } else {
                view.layoutParams.height = -2
            }
        }
        view.requestLayout()
    }

    /**
     * The View-only constructor leaves layout params untouched.
     */
    constructor(view: View) : super(view)
}
