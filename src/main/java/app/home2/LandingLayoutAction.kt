/*
 * Adjusts LandingActivity's header layout around HomeView, with kind choosing the step. Kind 0
 * pushes the top content below the app bar. Kind 1 measures the carousel header and sizes the
 * toolbar logo background. The default installs a scroll listener and moves the logo up out of
 * view. Kind 1 writes carouselHeight, which the collapse animation in LandingProfileCoroutine
 * later reads.
 */
package app.home2

import android.view.View
import android.view.ViewGroup
import app.adapters.SwitchedCallback
import app.notification2.actionBarHeight
import app.notification2.setTint
import app.notification2.statusBarHeight
import app.resources.ResourceUtils
import com.galraro.R
import com.galraro.presentation.main.view.HomeView
import com.galraro.presentation.main.view.LandingActivity

/** Layout actions run for [LandingActivity]; [kind] picks which one runs. */
class LandingLayoutAction(
    private val view: View,
    private val activity: LandingActivity,
    private val kind: Int,
) : () -> Unit {

    /**
     * The secondary constructor defaults to kind 1, the carousel-sizing action.
     */
    constructor(activity: LandingActivity, view: View) : this(view, activity, 1)

    override fun invoke() {
        val zero = 0
        when (kind) {
            0 -> run {
                val root = (view as HomeView).binding.topContent.root
                val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                // The top margin is the app bar's bottom edge plus half padding, e.g. 168 + 8 =
                // 176 px.
                layoutParams.topMargin = activity.appBarLayout.bottom + (ResourceUtils.getDimensionPixelSize(R.dimen.padding_half_single, activity))
                // Reassigning layoutParams requests a new layout pass; changing the margin field
                // alone would not.
                root.layoutParams = layoutParams
            }
            1 -> run {
                // When content extends under the toolbar, the header also spans the status and
                // action bars, e.g. 40 + 24 + 56 = 120 px carouselHeight.
                val extraPadding = if (activity.config.carouselType.extendsUnderToolbar(activity.config)) activity
                        .statusBarHeight() + (activity.actionBarHeight()) else zero
                activity.carouselHeight = (view as HomeView).binding.headerContainer.height + (extraPadding)
                // When the header does not extend under the toolbar, the logo background also
                // spans the app bar, e.g. 120 + 56 = 176 px; otherwise it equals carouselHeight,
                // which already includes the bars.
                activity.toolbarLogoBg?.layoutParams?.let { layoutParams ->
                    layoutParams.height = activity.carouselHeight +
                            if (!activity.config.carouselType.extendsUnderToolbar(activity.config)) {
                                activity.appBarLayout.height
                            } else {
                                zero
                            }
                }
                activity.toolbarLogoBg?.setImageResource(R.drawable.logo_full)
                activity.toolbarLogoBg?.setTint(null)
            }
            else -> run {
                (view as HomeView).binding.scrollView.setOnScrollChangeListener(SwitchedCallback(1))
                // Move the logo up out of sight
                activity.toolbarLogoBg?.apply {
                    // The logo is raised by its own height, less the app bar height when the app
                    // bar is counted: height 176 and app bar 56 give y = -120.
                    y = (-layoutParams.height +
                            if (!activity.config.carouselType.extendsUnderToolbar(activity.config)) {
                                activity.appBarLayout.height
                            } else {
                                zero
                            }).toFloat()
                }
            }
        }
    }
}
