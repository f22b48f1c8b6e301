package app.service

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.LifecycleFrameLayout as LifecycleComponentView
import adex.config.AppConfig
import app.di2.AppComponent
import com.galraro.application.TunedApplication

/**
 * Adapter that shows every [Page] of [pages] as a [LifecycleComponentView].
 */
class ViewPagerAdapter(
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only pages whose holders currently exist; s removes entries.
     */
    val viewsByPosition: HashMap<Int, LifecycleComponentView> = HashMap()
    private val component: AppConfig
    var onPageCreated: Function1<LifecycleComponentView?, Unit?>? = null
    val pages: ArrayList<Page> = ArrayList()

    init {
        // Throws ClassCastException if the application is not a TunedApplication.
        component =
            ((context.getApplicationContext() as TunedApplication).applicationComponent as AppComponent).cache
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun getItemViewType(position: Int): Int {
        // One view type per position, so a holder is never reused for a different page.
        return position
    }

    /**
     * Creates a new [PageViewHolder] for the page at [viewType], which equals the page's
     * position. The holder adds its view to [viewsByPosition].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewGroup: PageViewHolder
        // Each page class needs a public constructor taking only a Context, or this throws
        // NoSuchMethodException.
        val pageView = pages[viewType].view.java
            .getConstructor(Context::class.java)
            .newInstance(context) as LifecycleComponentView
        viewGroup = PageViewHolder(this, pageView, viewType)
        return viewGroup
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Pages are fully set up when their holder is created.
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView as LifecycleComponentView
        // Stops the view before it leaves viewsByPosition.
        view.dispatchStop()
        viewsByPosition.remove((holder as PageViewHolder).pageIndex)
    }

    fun getPageTitle(position: Int): CharSequence {
        return pages[position].title
    }

    /**
     * Finds the index of the given [view].
     *
     * @param view The view of which to find the index
     * @return The index of the view if found, or -1 if not found.
     */
    fun indexOfView(view: LifecycleComponentView): Int {
        // Linear scan over live views; pages without a holder are not found.
        for (entry in viewsByPosition.entries) if (entry.value == view) return entry.key
        return -1
    }

    fun getPageView(index: Int): LifecycleComponentView? {
        return viewsByPosition[index]
    }

    fun getActiveViews(): java.util.ArrayList<LifecycleComponentView> {
        // Returns a snapshot, so later changes to viewsByPosition do not affect it.
        return java.util.ArrayList<LifecycleComponentView>(viewsByPosition.values)
    }

    /**
     * Sets the [pages] list. A copy of this list is made.
     */
    fun setPages(value: List<Page>) {
        val newPages = value
        pages.clear()
        pages.addAll(newPages)
        // Every position is treated as changed.
        notifyDataSetChanged()
    }
}
