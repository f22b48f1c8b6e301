/*
 * Suspend handler for profile actions on LandingActivity, chosen by kind: 0 opens the edit-profile
 * screen, 1 opens the profile screen, and the default collapses the toolbar while growing the logo
 * background into its space. The scope and view arguments are not used.
 */
package app.home2

import android.view.View
import app.notification2.animateHeight
import app.notification2.isDisplayed
import app.notification2.startActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity

class LandingProfileCoroutine(private val activity: LandingActivity, private val kind: Int) :
    suspend (kotlinx.coroutines.CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope, view: View?) {
        when (kind) {
            0 -> run {
                activity.presenter.router.startActivity(EditProfileActivity::class)
            }
            1 -> run {
                activity.presenter.router.startActivity(MyProfileActivity::class)
            }
            else -> run {
                val tabLayoutView = activity.presenter.view
                // Collapse the toolbar layout and grow the logo into its place
                if (tabLayoutView.toolbarLayout?.isDisplayed() != false) {
                    tabLayoutView.appBarLayout.apply {
                        // measure(0, 0) uses UNSPECIFIED specs, so measuredHeight gives the height
                        // the content wants rather than its current size.
                        measure(0, 0)
                    }
                    tabLayoutView.toolbarLayout?.measure(0, 0)
                    val appBarHeight = tabLayoutView.appBarLayout.measuredHeight
                    val toolbarHeight = tabLayoutView.toolbarLayout?.measuredHeight ?: 0
                    // e.g. an app bar of 112, a toolbar of 56 and a carousel of 120 give 176 px
                    // for the logo background.
                    val toHeight = appBarHeight - toolbarHeight + tabLayoutView.carouselHeight
                    tabLayoutView.toolbarLogoBg?.animateHeight(300, toHeight)
                    // Both animations last 300 ms; LandingViewProvider is passed as onEnd for when
                    // the toolbar reaches height 0.
                    tabLayoutView.toolbarLayout?.animateHeight(300, 0,
                            onEnd = LandingViewProvider(tabLayoutView,
                            22)
                    )
                }
            }
        }
    }
}
