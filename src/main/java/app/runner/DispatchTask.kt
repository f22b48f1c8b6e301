/*
 * Runs one of several UI or service actions, picked by the integer kind, on a target of unknown
 * type. Each branch casts target to the type its action needs, so a mismatched target makes run
 * throw ClassCastException. Any kind with no branch of its own falls to the else branch, which
 * needs target to be an Activity.
 */
package app.runner

import app.search.actions.SearchLoader
import extensions.inputMethodManager
import app.premium.BillingActivityCallback
import app.home.HomePresenter
import app.home2.IntentMapperAction
import app.ui.dialog.LoadingDialogHelper
import app.notification2.ViewUtils
import android.app.Activity as MenuHostActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.data.user.UserSessionManager
import androidx.lifecycle.Lifecycle

class DispatchTask(
    val target: Any?,
    val kind: Int
) : Runnable {

    // Runs the action selected by kind on target
    override fun run() {
        // Only kinds 4, 6, 7, 9, 14, 16, 21 and 28 have their own branch; for example, kind 3
        // reaches else and invalidates the options menu.
        when (kind) {


            // Target is the loader, not the activity; the view it returns must be a SearchActivity
            // or the cast fails.
            4 -> {
                LoadingDialogHelper.showProgressDialog(
                    (target as SearchLoader).view() as SearchActivity,
                    false
                )
            }

            6 -> {
                val activity = target as AdvancedSearchResultsActivity
                // Half opacity dims the results container while leaving it visible.
                activity.binding.resultsContainer.alpha = 0.5f
            }

            7 -> {
                val activity = target as SearchActivity
                // Focus is requested before the toggle so the soft keyboard opens on the search
                // view's window.
                activity.binding.searchView.requestFocus()
                // With both flag arguments zero, this flips the keyboard's visibility, so calling
                // it while the keyboard is shown hides it.
                inputMethodManager(activity).toggleSoftInputFromWindow(
                    activity.binding.searchView.windowToken,
                    0,
                    0
                )
            }

            9 -> {
                (target as InAppBillingActivity).run {
                    val url = appImages
                        .getImages(this, "plans_bg")
                    // If no image is found for the key, nothing is loaded and the branch does
                    // nothing.
                    if (url != null) {
                        val manager = imageManager
                        manager.attach(this)
                        manager.load(url)
                        // The target size is the full screen width by the background view's
                        // current height.
                        manager
                            .resize(
                                ViewUtils.screenWidth(this),
                                this.binding
                                    .plansBackground
                                    .height,
                                null,
                                null
                            )
                        manager.fetch(BillingActivityCallback(this, 3))
                    }
                }
            }

            14 -> {
                (target as FollowUserView).run {
                    binding.container
                        .requestLayout()
                }
            }
            16 -> {
                (target as EmailOtpActivity).finishAfterTransition()
            }
            21 -> {
                (target as HomePresenter).refresh()
            }

            28 -> {
                (target as UserSessionManager).run {
                    val isPremium =
                        config.isPremium
                    // Premium users get the music service started with action 18; the stop calls
                    // below run whether or not the user is premium.
                    if (isPremium) {
                        ViewUtils.startServiceWith(
                            appContext,
                            MusicPlayerServiceImpl::class,
                            IntentMapperAction(18)
                        )
                    }
                    ViewUtils.stopService(
                        appContext,
                        MusicPlayerServiceImpl::class
                    )
                    ViewUtils.stopService(
                        appContext,
                        SyncServiceImpl::class
                    )
                }
            }
            else -> {
                (target as MenuHostActivity).invalidateOptionsMenu()
            }
        }
    }

}
