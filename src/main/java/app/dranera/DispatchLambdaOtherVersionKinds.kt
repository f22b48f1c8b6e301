// Branches of DispatchLambda from another version of the app: the back-press, insets and extras
// callbacks of screens (the content, subscribe-process, tour, recent-feed and login screens, the
// onboarding age picker, the search results' content tile) that this tree writes as their own
// lambdas. No code in this tree builds these kinds (it builds 0, 1, 2, 6, 8, 15, 16, 17 and 20);
// they read members those screens don't have here. Left out of the build.
package app.dranera

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.appcompat.app.AlertDialog.Builder as AlertBuilder
import app.binding.SwipeItemBinding
import app.bottomsheet.presenter.CreditsPresenter
import app.callbacks.DialogClickHandler
import app.ops.IntentActionHandler
import app.callbacks.ProductActionDispatcher
import app.dispatch4.Logger
import app.dispatch4.MultiHolder
import app.executors2.BitmapLoader
import app.tuned.handlers.InsetsHelper
import androidx.core.view.WindowInsetsCompat as WindowInsetsWrapper
import app.notification2.ViewUtils
import app.premium.PremiumDialog
import app.productpicker.ProductSheet
import app.productpicker.VideoOptionsSheet
import bottomsheet.ProductPickerType
import app.reward.message.IntentExtraPutter
import app.search.results.SearchResultsAdapter
import app.tour.pager.TourNavigationView
import app.ui.dialog.BaseDialog
import com.google.android.material.imageview.ShapeableImageView
import com.google.firebase.messaging.ImagePickerHelper
import com.galraro.data.podcast.model.PodcastHostInfo
import com.galraro.data.search.model.AdvancedSongSearchQuery
import com.galraro.data.tag.model.Tag
import com.galraro.data.track.model.Track
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.audiobook.view.AudiobookAuthorActivity
import com.galraro.presentation.contents.view.ContentActivity
import com.galraro.presentation.feed.view.RecentFeedActivity
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingActivity
import com.galraro.presentation.initialisation.view.PreferencesOnboardingSelectorActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tour.view.TourActivity
import com.galraro.presentation.tplogin.view.EmailLoginActivity
import com.galraro.presentation.tplogin.view.PlernLoginSelectionActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import sync.download.SyncDownloadManager
import java.io.File

/**
 * Each instance is one callback. invoke switches on caseId, casts target, and p1 where a case
 * reads it, to the type that case expects, and returns Unit in every branch. An unlisted caseId
 * does nothing. A target or p1 of the wrong type throws ClassCastException.
 */
class DispatchLambdaOtherVersionKinds(val target: Any, val caseId: Int) {
    fun invoke(p1: Any?): Any {
        return when (caseId) {
            // This is a content tile tap. With hasContentAccess set in the adapter's config, it
            // starts ContentActivity through ViewUtils.startActivityFor. Otherwise it shows a
            // PremiumDialog built with false in its place.
            3 -> {
                val context = p1 as Context
                if ((target as SearchResultsAdapter).config.hasContentAccess) {
                    ViewUtils.startActivityFor(context, ContentActivity::class, IntentActionHandler(27), 2)
                } else {
                    PremiumDialog(context, false).show()
                }
                Unit
            }
            // While isProcessing is true the back press is swallowed. Otherwise the activity
            // closes with its exit transition.
            10 -> {
                val activity = target as SubscribeProcessActivity
                if (!activity.isProcessing) {
                    activity.finishAfterTransition()
                }
                Unit
            }
            // p1 is the Intent about to be sent. It gains from_upgrade_dialog_key, set to the
            // dialog's isFromUpgrade.
            11 -> {
                val intent = p1 as Intent
                ViewUtils.putExtras(intent, Pair("from_upgrade_dialog_key", (target as PremiumDialog).isFromUpgrade))
                Unit
            }
            13 -> {
                // The insets go to InsetsHelper.applyPadding for the content activity's
                // contentContainer.
                val insets = p1 as WindowInsetsWrapper
                InsetsHelper.applyPadding((target as ContentActivity).binding.contentContainer, insets)
                Unit
            }
            14 -> {
                // When canNavigatePages is true, back steps one page at a time: on page 3 it shows
                // page 2, and on page 0 it finishes. When it is false, back always finishes at
                // once.
                val activity = target as TourActivity
                if (activity.canNavigatePages) {
                    val currentItem = activity.binding.viewPager.currentItem
                    if (currentItem == 0) {
                        activity.finishAfterTransition()
                    } else {
                        activity.binding.viewPager.currentItem = currentItem - 1
                    }
                } else {
                    activity.finishAfterTransition()
                }
                Unit
            }
            19 -> {
                val insets = p1 as WindowInsetsWrapper
                // The same as case 13, for the recent feed's contentContainer.
                InsetsHelper.applyPadding((target as RecentFeedActivity).binding.contentContainer, insets)
                Unit
            }
            // The dialog's invoke runs for its effect, and Unit is returned whatever it produces.
            22 -> {
                (target as BaseDialog).invoke()
                Unit
            }
            23 -> {
                val activity = target as EmailLoginActivity
                // A back press during a login cancels the login rather than leaving the screen. It
                // clears the flag, resets both field backgrounds, re-enables the fields, swaps the
                // spinner back for the label, detaches the presenter's view and disposes the
                // pending login. Because isLoggingIn is now false, the next back press finishes
                // the activity.
                if (activity.isLoggingIn) {
                    activity.isLoggingIn = false
                    activity.binding.etUsername.setBackgroundResource(2131230931)
                    activity.binding.tilPassword.setBackgroundResource(2131230931)
                    activity.binding.etUsername.isEnabled = true
                    activity.binding.etPassword.isEnabled = true
                    ViewUtils.hide(activity.binding.pbLogin, null)
                    ViewUtils.show(activity.binding.tvLogin, null)
                    val presenter = activity.getPresenter()
                    presenter.view = null
                    // The safe call skips dispose when no login subscription exists.
                    presenter.loginDisposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                Unit
            }
            24 -> {
                val activity = target as PlernLoginSelectionActivity
                // This follows the same cancel-or-finish rule as case 23, but for two login
                // routes. Both spinners hide and both labels show, and both listeners and both
                // disposables are cleared, whichever login was actually running.
                if (activity.isLoggingIn) {
                    activity.isLoggingIn = false
                    ViewUtils.hide(activity.binding.pbMobileLogin, null)
                    ViewUtils.show(activity.binding.tvMobileLogin, null)
                    ViewUtils.hide(activity.binding.pbFacebookLogin, null)
                    ViewUtils.show(activity.binding.llFacebookLogin, null)
                    val presenter = activity.getPresenter()
                    presenter.mobileLoginListener = null
                    presenter.facebookLoginListener = null
                    presenter.mobileLoginDisposable?.dispose()
                    presenter.facebookLoginDisposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                Unit
            }
            25 -> {
                val activity = target as PlernStartupSelectionActivity
                // This branch is line for line the same as case 24, applied to the startup
                // selection screen.
                if (activity.isLoggingIn) {
                    activity.isLoggingIn = false
                    ViewUtils.hide(activity.binding.pbMobileLogin, null)
                    ViewUtils.show(activity.binding.tvMobileLogin, null)
                    ViewUtils.hide(activity.binding.pbFacebookLogin, null)
                    ViewUtils.show(activity.binding.llFacebookLogin, null)
                    val presenter = activity.getPresenter()
                    presenter.mobileLoginListener = null
                    presenter.facebookLoginListener = null
                    presenter.mobileLoginDisposable?.dispose()
                    presenter.facebookLoginDisposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                Unit
            }
            26 -> {
                val activity = target as RichLoginSelectionActivity
                // The screen reset matches case 24 with both spinners. The presenter side matches
                // case 23: a single view and a single loginDisposable are cleared.
                if (activity.isLoggingIn) {
                    activity.isLoggingIn = false
                    ViewUtils.hide(activity.binding.pbMobileLogin, null)
                    ViewUtils.show(activity.binding.tvMobileLogin, null)
                    ViewUtils.hide(activity.binding.pbFacebookLogin, null)
                    ViewUtils.show(activity.binding.llFacebookLogin, null)
                    val presenter = activity.getPresenter()
                    presenter.view = null
                    presenter.loginDisposable?.dispose()
                } else {
                    activity.finishAfterTransition()
                }
                Unit
            }
            // p1 must be a boxed Int, which is stored as the onboarding screen's selectedAge. A
            // null or non-Int p1 throws.
            27 -> {
                (target as OnboardingActivity).selectedAge = p1 as Int
                Unit
            }
            else -> Unit
        }
    }
}
