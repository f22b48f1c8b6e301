/*
 * Tints the see-all button with the screen's tint color, and inflates the upcoming-show layout
 * with no parent before binding it.
 */
package app.live.show

import com.galraro.R
import app.binding.ActivityLiveShowUpcomingBinding
import app.util.applyTint
import com.galraro.presentation.live.view.LiveShowUpcomingActivity

internal val LiveShowUpcomingActivity.setupButtons: () -> Unit get() = {
    binding.tvSeeAllLiveShowUpcoming.applyTint(tintColor)
}

internal val LiveShowUpcomingActivity.providesLayout: () -> ActivityLiveShowUpcomingBinding get() = {
    ActivityLiveShowUpcomingBinding.bind(layoutInflater.inflate(R.layout.activity_live_show_upcoming, null, false))
}
