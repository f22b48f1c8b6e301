/*
 * Acts as a no-argument callback for HomePagesFragment whose effect is chosen by mode. The
 * fragment uses mode 0 as the initializer of its lazy binding and mode 1 as the action run after
 * the page list is laid out in showLoading. The binding path inflates the layout and looks up each
 * required child in a fixed order, failing on the first one that is absent. The other path needs
 * the binding and its adapter to exist already.
 */
package app.home.pages

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.PagesBinding
import app.home2.PageAdapter
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.galraro.presentation.contents.view.ContentView

/**
 * Mode 0 inflates the pages binding; any other mode clears the pages adapter.
 */
class PagesInitializer(
    private val fragment: HomePagesFragment,
    private val mode: Int,
) : () -> Any {
    /**
     * The return type is Any because mode 0 yields a PagesBinding, which the fragment's getter
     * casts, and every other mode yields Unit.
     */
    override fun invoke(): Any {
        val target = fragment

        return when (mode) {
            0 -> {
                // The layout is inflated with no parent and not attached; its root must be a
                // NestedScrollView, because it is cast to one when the binding is built.
                val view = target.layoutInflater.inflate(2131558838, null, false)
                // id always holds the lookup currently in progress, so the failure message can
                // name whichever child turned out to be missing.
                var id = 2131362247
                val contentView = ViewBindings.findChildViewById<ContentView>(view, 2131362247)
                if (contentView != null) {
                    id = 2131362700
                    val indicator = ViewBindings.findChildViewById<IndefinitePagerIndicator>(view, 2131362700)
                    if (indicator != null) {
                        id = 2131363355
                        val pagesContainer = ViewBindings.findChildViewById<FrameLayout>(view, 2131363355)
                        if (pagesContainer != null) {
                            id = 2131363356
                            val pagesError = ViewBindings.findChildViewById<LinearLayout>(view, 2131363356)
                            if (pagesError != null) {
                                id = 2131363357
                                val retryButton = ViewBindings.findChildViewById<Button>(view, 2131363357)
                                if (retryButton != null) {
                                    id = 2131363358
                                    val pagesList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363358)
                                    if (pagesList != null) {
                                        return PagesBinding(
                                            view as NestedScrollView,
                                            contentView,
                                            indicator,
                                            pagesContainer,
                                            pagesError,
                                            retryButton,
                                            pagesList,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the lookups returned null, and it turns that
                // lookup's id into a readable resource name for the exception.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                (target.binding.pagesList.adapter as PageAdapter).apply {
                    setPages(emptyList())
                    // A full refresh follows, because every previous item is gone.
                    notifyDataSetChanged()
                }
                Unit
            }
        }
    }
}
