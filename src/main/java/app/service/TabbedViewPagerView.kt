/*
 * Wraps a ViewPager2 and ties it to a TabLayout passed in from outside. The pager is inflated in
 * init. viewPagerAdapter and tabs stay unset until setUp runs, and reading them earlier throws
 * UninitializedPropertyAccessException.
 */
package app.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.PagerBinding
import app.ads.LifecycleFrameLayout

class TabbedViewPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LifecycleFrameLayout(context, attrs) {

    val binding: PagerBinding
    lateinit var viewPagerAdapter: ViewPagerAdapter
    lateinit var tabs: TabLayout

    init {
        binding = PagerBinding.inflate(LayoutInflater.from(context), this, true)
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only through tab selection or code.
        binding.viewPager.isUserInputEnabled = false
    }

    /** Shows [adapter]'s pages in the inner pager, with [tabs] as their tab row. */
    fun setUp(adapter: ViewPagerAdapter, tabs: TabLayout) {
        viewPagerAdapter = adapter
        this.tabs = tabs
        binding.viewPager.adapter = adapter
        // The mediator builds one tab per page, titled by getPageTitle, and keeps tab selection
        // and pager page in step.
        TabLayoutMediator(tabs, binding.viewPager) { tab, position -> tab.text = adapter.getPageTitle(position) }.attach()
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
