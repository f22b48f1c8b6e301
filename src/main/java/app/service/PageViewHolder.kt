/*
 * Sets up a page view as soon as its holder is created: it fills the parent, gets its page's
 * arguments, and is resumed. It is then stored in the adapter's `viewsByPosition` and passed to
 * `onPageCreated` if that is set.
 */
package app.service

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.LifecycleFrameLayout as LifecycleComponentView

class PageViewHolder(
    adapter: ViewPagerAdapter,
    itemView: LifecycleComponentView,
    val pageIndex: Int
) : RecyclerView.ViewHolder(itemView) {
    init {
        itemView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // `pageIndex` must be a valid index into `adapter.pages`, or this throws.
        itemView.dispatchArguments(adapter.pages[pageIndex].args)
        itemView.dispatchResume()
        adapter.viewsByPosition.put(pageIndex, itemView)
        val onPageCreated: Function1<LifecycleComponentView?, Unit?>? = adapter.onPageCreated
        if (onPageCreated != null) {
            onPageCreated.invoke(itemView)
        }
    }
}
