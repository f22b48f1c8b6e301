/*
 * Holds one page image cell whose root forwards clicks to the page callback and takes the
 * adapter's item width and height.
 */
package app.home2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContainerBinding
import app.live.show.SuspendLambdaInvoker
import app.extensions.onClick
import com.galraro.data.page.model.Page

/**
 * View holder for an image item of [PageAdapter], sized to the adapter's item dimensions.
 */
class ImageItemViewHolder(adapter: PageAdapter, itemView: View,
    onClickListener: (Page?) -> Any?) : RecyclerView.ViewHolder(itemView) {

    val binding = ContainerBinding.bind(itemView)

    init {
        binding.root.onClick(SuspendLambdaInvoker(onClickListener, adapter, this, SuspendLambdaInvoker.CALLBACK_DISCOVER_PAGE))

        // The size is read from the adapter once, when the holder is created.
        binding.root.layoutParams.width = adapter.itemWidth
        binding.root.layoutParams.height = adapter.itemHeight
    }
}
