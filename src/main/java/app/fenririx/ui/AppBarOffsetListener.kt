package app.fenririx.ui

import com.google.android.material.appbar.AppBarLayout
import com.galraro.presentation.myprofile.view.MyProfileActivity
import kotlin.math.abs

/**
 * The profile screen's header as its app bar collapses ([kind] 1, MyProfileActivity): the profile
 * image and the titles under it fade out with the collapse, and come back as it expands.
 */
class AppBarOffsetListener(private val activity: MyProfileActivity, private val kind: Int) :
    AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (range <= 0) return
        // 0 while fully expanded, 1 once fully collapsed.
        val collapsed = (abs(verticalOffset).toFloat() / range).coerceIn(0f, 1f)
        val binding = activity.binding
        binding.flProfileImageContainer.alpha = 1f - collapsed
        binding.profileScreenTitle.alpha = 1f - collapsed
        binding.profileScreenSubTitle.alpha = 1f - collapsed
    }
}
