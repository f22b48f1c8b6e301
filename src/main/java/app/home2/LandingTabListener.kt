/*
 * Reacts to selection in the nested tabs. It records the previous and new positions. When the
 * carousel extends under an expanded toolbar, it swaps the toolbar logo and background. It also
 * clears the first tab's tooltip and hides the indicator there.
 */
package app.home2

import android.graphics.Color
import app.notification2.fadeIn
import app.notification2.fadeOut
import app.notification2.setTooltip
import com.google.android.material.tabs.TabLayout
import com.galraro.R
import com.galraro.presentation.main.view.LandingActivity

class LandingTabListener(private val activity: LandingActivity) :
        TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.apply {
            // fromPosition takes the old toPosition before that is overwritten, so the pair holds
            // the previous and the new tab.
            fromPosition = toPosition
            toPosition = tab.position
        }

        val options = activity.config
        if (options.carouselType.extendsUnderToolbar(activity.config)) {
            with(activity) {
                // Tab 0 shows the background and other tabs show the logo; when the toolbar is
                // collapsed, neither branch runs and the toolbar stays as it is.
                when {
                    tab.position == 0 && !isToolbarCollapsed -> {
                        toolbarLogo?.fadeOut(300)
                        toolbarBg.fadeIn(300)
                    }
                    tab.position != 0 && !isToolbarCollapsed -> {
                        toolbarLogo?.fadeIn(300)
                        toolbarBg.fadeOut(300)
                    }
                }

            }
        }

        if (tab.position == 0) {
            tab.view.setTooltip(null)
        }
        tab.position.let {
            // The first tab gets a transparent indicator; every other tab gets the yellow one.
            val indicatorColor =
                    if (it == 0) Color.TRANSPARENT else androidx.core.content.ContextCompat.getColor(activity, R.color.base_yellow)
            activity.secondaryTabs.setSelectedTabIndicatorColor(indicatorColor)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // Reselecting tab 0 clears its tooltip again, the same as onTabSelected does.
        if (tab.position == 0) {
            tab.view.setTooltip(null)
        }
    }
}
