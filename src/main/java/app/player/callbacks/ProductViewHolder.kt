/*
 * Holds one product image item. It binds the view with CategoryHeaderBinding and routes clicks on
 * its root through SuspendLambdaInvoker with the listener, adapter and this holder. It also keeps
 * currentImageUrl, which ProductAdapter compares to decide whether to reset the placeholder.
 */
package app.player.callbacks

import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.view.View
import app.live.show.SuspendLambdaInvoker
import app.extensions.ViewExtensions
import app.binding.CategoryHeaderBinding

class ProductViewHolder(
        adapter: ProductAdapter,
        itemView: View,
        clickListener: ((Any?) -> Unit)?
): ViewHolder(itemView) {

    val binding: CategoryHeaderBinding = CategoryHeaderBinding.bind(itemView)
    var currentImageUrl: String? = null

    init {
        ViewExtensions.bindOnClick(binding.root, SuspendLambdaInvoker(clickListener, adapter, this, 9))
    }
}
