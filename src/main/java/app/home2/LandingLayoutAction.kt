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
     * This constructor always builds kind 1.
     */
    constructor(activity: LandingActivity, view: View) : this(view, activity, 1)

    override fun invoke() {
        val zero = 0
        when (kind) {
            0 -> run {
                val root = (view as HomeView).binding.topContent.root
                val layoutParams = root.layoutParams as ViewGroup.MarginLayoutParams
                // Puts the top content half a padding unit below the app bar's bottom edge, so it
                // needs the app bar already laid out.
                layoutParams.topMargin = activity.appBarLayout.bottom + (ResourceUtils.getDimensionPixelSize(R.dimen.padding_half_single, activity))
                root.layoutParams = layoutParams
            }
            1 -> run {
                // When content extends under the toolbar, the header also spans the status and
                // action bars, e.g. 40 + 24 + 56 = 120 px headerHeight.
                val extraPadding = if (activity.config.carouselType.extendsUnderToolbar(activity.config)) activity
                        .statusBarHeight() + (activity.actionBarHeight()) else zero
                activity.headerHeight = (view as HomeView).binding.headerContainer.height + (extraPadding)
                activity.logoView?.layoutParams?.let { layoutParams ->
                    layoutParams.height = activity.headerHeight +
                            if (!activity.config.carouselType.extendsUnderToolbar(activity.config)) {
                                activity.appBarLayout.height
                            } else {
                                zero
                            }
                }
                activity.logoView?.setImageResource(R.drawable.logo_full)
                activity.logoView?.setTint(null)
            }
            else -> run {
                (view as HomeView).binding.scrollView.setOnScrollChangeListener(SwitchedCallback(1))
                // Move the logo up out of sight
                activity.logoView?.apply {
                    // The bottom edge lands on the app bar bottom, e.g. height 300 and app bar 80
                    // give y = -220; under the toolbar it lands at the top.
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
