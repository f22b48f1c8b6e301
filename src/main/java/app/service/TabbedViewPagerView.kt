package app.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.tabs.TabLayout
import app.binding.PagerBinding
import app.ads.LifecycleFrameLayout

class TabbedViewPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    LifecycleFrameLayout(context, attrs) {

    val binding: PagerBinding
    /**
     * These must be set before they are read, or access throws.
     */
    lateinit var viewPagerAdapter: ViewPagerAdapter
    lateinit var tabs: TabLayout

    init {
        binding = PagerBinding.inflate(LayoutInflater.from(context), this, true)
        // Keeps three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        // Swiping is off, so pages change only from code.
        binding.viewPager.isUserInputEnabled = false
    }

    companion object {
        const val INITIAL_TAB = 0
    }
}
