/*
 * Works in one of two modes picked by the constructor. Mode 0 wraps a single content view with
 * optional content, and mode 1 wraps a view pager adapter with its tab layout. In mode 1, stop and
 * pause reach every active page, but resume reaches only the selected tab's page, and arguments
 * are ignored.
 */
package app.ads

import android.os.Bundle
import app.notification2.ViewUtils
import app.productpicker.TabSelectionListener
import app.service.ViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.galraro.data.page.model.Content
import com.galraro.presentation.contents.view.ContentView

class ViewLifecycle private constructor(val mode: Int, val target: Any, val payload: Any?) : LifecycleComponent {

    constructor(contentView: ContentView, content: Content? = null) : this(0, contentView, content)
    constructor(viewPagerAdapter: ViewPagerAdapter, tabLayout: TabLayout) : this(1, viewPagerAdapter, tabLayout) {
        // The listener is added on each construction and receives this component with mode 1.
        tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 1))
    }

    override fun onStop() {
        when (mode) {
            0 -> (target as ContentView).dispatchStop()
            else -> (target as ViewPagerAdapter).getActiveViews().forEach { it.dispatchStop() }
        }
    }

    override fun onArguments(arguments: Bundle) {
        when (mode) {
            0 -> {
                val content = payload as Content?
                if (content != null && !arguments.containsKey("content")) {
                    ViewUtils.putPairs(arguments, "content" to content)
                }
                (target as ContentView).dispatchArguments(arguments)
            }
        }
    }

    override fun onPause() {
        when (mode) {
            0 -> (target as ContentView).dispatchPause()
            else -> (target as ViewPagerAdapter).getActiveViews().forEach { it.dispatchPause() }
        }
    }

    override fun onResume() {
        when (mode) {
            0 -> (target as ContentView).dispatchResume()
            else -> {
                (target as ViewPagerAdapter).getPageView((payload as TabLayout).selectedTabPosition)?.dispatchResume()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}
