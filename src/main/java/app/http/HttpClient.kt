/*
 * Links a TabLayout held in logger to a ViewPager2 held in logTag. sslSocketFactoryProvider
 * configures each tab, sslContextProvider holds the pager adapter and useSsl marks the link as
 * attached. attach runs once, after the pager has an adapter: it registers a page callback, a tab
 * listener and an adapter observer, then builds the tabs and places the indicator. populateTabs
 * rebuilds every tab from the adapter's item count and reselects the pager's current page.
 */
package app.http

import app.productpicker.TabSelectionListener
import app.service.AdapterDataObserver
import app.tabs.ExpandedPlayerCallback
import app.tabs.ScrollChangeListener


import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout



import kotlin.math.min

class HttpClient {
    var useSsl: Boolean = false
    val logger: Any?
    val logTag: Any?
    val sslSocketFactoryProvider: Any?
    var sslContextProvider: Any? = null

    fun attach() {
        // A second attach throws instead of registering duplicate listeners.
        check(!useSsl) { "TabLayoutMediator is already attached" }

        val viewPager = logTag as ViewPager2
        sslContextProvider = viewPager.adapter
        // Throws if the pager has no adapter yet; useSsl then stays false, so attach can be
        // retried.
        checkNotNull(sslContextProvider) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        useSsl = true

        with (logger as TabLayout) {
            viewPager.registerOnPageChangeCallback(ExpandedPlayerCallback(this))
            addOnTabSelectedListener(TabSelectionListener(viewPager, 5))
            (sslContextProvider as RecyclerView.Adapter<*>).registerAdapterDataObserver(AdapterDataObserver(this@HttpClient, 2))
            populateTabs()
            // Moves the indicator to the current page with no offset, after the tabs exist.
            setScrollPosition(viewPager.currentItem, 0f, true, true, true)
        }
    }


    fun populateTabs() {
        val slides = logger as TabLayout

        with (slides) {
            // Clears every tab first, so repeated calls rebuild the tabs instead of adding
            // duplicates.
            removeAllTabs()
            (sslContextProvider as RecyclerView.Adapter<*>?).let { adapter ->
                if (adapter != null) {
                    val itemCount = adapter.itemCount
                    // An empty range when itemCount is 0, which leaves no tabs.
                    for (i in 0..itemCount.minus(1)) {
                        val tab = newTab()
                        val tabConfigurator = sslSocketFactoryProvider as ScrollChangeListener
                        tabConfigurator.configureTab(
                            tab,
                            i
                        )
                        // Added unselected, so selection happens only once, below.
                        addTab(tab, false)
                    }
                    if (itemCount > 0) {
                        val lastTab = slides.tabCount - 1
                        // Clamps to the last tab: with the pager on page 7 and 5 tabs, tab 4 is
                        // selected.
                        val currItem = min((logTag as ViewPager2).currentItem, lastTab)
                        // Skips selecting again when the tab already matches.
                        if (currItem != selectedTabPosition) selectTab(getTabAt(currItem), true)
                    }
                }
            }
        }
    }

    /**
     * The parameters are nullable, but attach casts the tab layout and pager to non-null types, so
     * it fails if either is null.
     */
    constructor(tabLayout: TabLayout?, viewPager: ViewPager2?, tabConfigurator: ScrollChangeListener?) {
        logger = tabLayout
        logTag = viewPager
        sslSocketFactoryProvider = tabConfigurator
    }
}

/**
 * Material 1.4's TabLayout moves its indicator in the four-argument form; the tab that
 * [alsoUpdateSelectedTab] asks for is selected by populateTabs right after.
 */
private fun TabLayout.setScrollPosition(position: Int, positionOffset: Float, updateSelectedText: Boolean,
                                        updateIndicatorPosition: Boolean, alsoUpdateSelectedTab: Boolean) =
    setScrollPosition(position, positionOffset, updateSelectedText, updateIndicatorPosition)
