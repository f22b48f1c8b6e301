package app.runner

import app.productpicker.ActionIntentHandler
import app.search.actions.SearchLoader
import app.keyboard.KeyboardHelper
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.premium.BillingActivityCallback
import app.presenter.PresenterCallback
import app.presenter.AuthPresenter
import app.mapping.ActionDispatcher
import app.home.HomePresenter
import app.home2.IntentMapperAction
import app.single.zip.FlatMapObservable
import app.ui.dialog.LoadingDialogHelper
import app.notification2.ViewUtils
import app.base.BaseActivity
import android.app.Activity as MenuHostActivity
import com.galraro.presentation.page.view.CarouselLayoutManager
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.search.view.AdvancedSearchResultsActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.subscription.view.InAppBillingActivity
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.EmailOtpActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import com.galraro.service.sync.SyncServiceImpl
import com.galraro.data.user.UserSessionManager
import androidx.lifecycle.Lifecycle

/**
 * Runnable that runs one action on target, chosen by kind. The cast in each branch is the
 * contract: a target of another type fails with ClassCastException when run. Kinds 0 to 28 have
 * their own branch, and any other value treats target as a MenuHostActivity.
 */
class DispatchTask(
    val target: Any?,
    val kind: Int
) : Runnable {

    // Runs the action selected by kind on target
    override fun run() {
        when (kind) {


            4 -> {
                LoadingDialogHelper.showProgressDialog(
                    (target as SearchLoader).attachedView() as SearchActivity,
                    false
                )
            }

            5 -> {
                (target as CarouselLayoutManager)
                    .v0()
            }

            6 -> {
                val activity = target as AdvancedSearchResultsActivity
                activity.binding.resultsContainer.alpha = 0.5f
            }

            7 -> {
                val activity = target as SearchActivity
                activity.binding.searchInput.requestFocus()
                // Focus is requested first so the toggled keyboard goes to the search input.
                KeyboardHelper.inputMethodManager(activity).toggleSoftInputFromWindow(
                    activity.binding.searchInput.windowToken,
                    0,
                    0
                )
            }

            8 -> {
                val view = (target as AddProductSearchPresenter).view
                val context = view.context
                LoadingDialogHelper.showProgressDialog(context, false)
                view.isLoaded = true
            }

            9 -> {
                (target as InAppBillingActivity).run {
                    val url = appImages
                        .imageUrl(this, "plans_bg")
                    // Without a background image URL nothing is loaded.
                    if (url != null) {
                        val manager = imageManager
                        manager.attach(this)
                        manager.load(url)
                        // Height is read from plansBackground when this runs, so it is the view's
                        // laid-out height at that moment.
                        manager
                            .resize(
                                ViewUtils.screenWidth(this),
                                this.binding
                                    .plansBackground
                                    .height,
                                null,
                                null
                            )
                        manager.fetch(null, null, BillingActivityCallback(this, 3))
                    }
                }
            }

            10 -> {
                val router = (target as SubscribeProcessActivity)
                    .presenter.router
                ViewUtils.openActivity(router, LandingActivity::class, false, ActionIntentHandler(28))
                // The subscribe screen stays open only when keepsCurrentScreen returns true.
                if (!BaseActivity.keepsCurrentScreen())
                    ViewUtils.finishRouter(router)
            }

            13 -> {
                (target as FenriRixLandingActivity).run {
                    // Toggles the flag. When it was true the header fades to 0 alpha and the
                    // toolbar background fades in over 300 ms; otherwise the reverse.
                    val targetShowArtist =
                        !showArtistAsBadge
                    if (showArtistAsBadge) {
                        headerImage?.let { ViewUtils.fadeOut(it, 300L, 0.0f, null) }
                        ViewUtils.fadeIn(
                            toolbarBg,
                            300L,
                            null
                        )
                    } else {
                        headerImage?.let { ViewUtils.fadeIn(it, 300L, null) }
                        ViewUtils.fadeOut(
                            toolbarBg,
                            300L,
                            0.0f,
                            null
                        )
                    }
                    showArtistAsBadge =
                        targetShowArtist
                    // Cleared as soon as the fades are started, not when they finish.
                    activeAnimations = false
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
            17 -> {
                (target as PlernStartupSelectionActivity).continueStartup()
            }
            18 -> {
                (target as RichLoginSelectionActivity).continueLogin()
            }
            19 -> {
                (target as LiveChannelActivity).presenter.reloadChannel()
            }
            20 -> {
                (target as AuthPresenter).run {
                    val code = accessToken
                    val dependencies = subscriptions
                    val flatMapped = FlatMapObservable(
                        dependencies.repository
                            .verify(
                                code
                            ),
                        ActionDispatcher(dependencies, 9),
                        0
                    )
                    val scheduled = ViewUtils.withSchedulers(flatMapped)
                    request = scheduled
                    disposable =
                        ViewUtils.subscribeResult(
                            scheduled,
                            PresenterCallback(this, 4),
                            PresenterCallback(this, 5),
                        )
                }
            }
            21 -> {
                (target as HomePresenter).refresh()
            }

            28 -> {
                (target as UserSessionManager).run {
                    val isPremium =
                        deviceInfo.isPremium
                    if (isPremium) {
                        ViewUtils.startServiceWith(
                            context,
                            MusicPlayerServiceImpl::class,
                            IntentMapperAction(18)
                        )
                    }
                    ViewUtils.stopService(
                        context,
                        MusicPlayerServiceImpl::class
                    )
                    ViewUtils.stopService(
                        context,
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
