// DispatchTask's kinds 5 (carousel layout step), 8 (add-product search loaded), 10 (subscription done, back to
// landing), 13 (family landing header fade), 17 and 18 (login selection screens continue), 19 (live channel
// reload) and 20 (the auth presenter's code verification, built only by its other-version kinds), moved here verbatim: they come from another version of the app (members that exist nowhere here), and no
// project code constructs DispatchTask with these kinds.
package app.runner

import app.base.BaseActivity
import app.bottomsheet.presenter.AddProductSearchPresenter
import app.notification2.ViewUtils
import app.presenter.PresenterCallback
import app.presenter.AuthPresenter
import app.mapping.ActionDispatcher
import app.single.zip.FlatMapObservable
import app.productpicker.ActionIntentHandler
import app.ui.dialog.LoadingDialogHelper
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.live.view.LiveChannelActivity
import com.galraro.presentation.main.view.LandingActivity
import com.galraro.presentation.page.view.CarouselLayoutManager
import com.galraro.presentation.subscription.view.SubscribeProcessActivity
import com.galraro.presentation.tplogin.view.PlernStartupSelectionActivity
import com.galraro.presentation.tplogin.view.RichLoginSelectionActivity

/**
 * A Runnable dispatching on kind; each branch casts target to the type it needs, and a kind
 * without a branch does nothing.
 */
class DispatchTaskOtherVersionKinds(
    val target: Any?,
    val kind: Int
) : Runnable {

    /**
     * Nothing records that a kind already ran, so posting the same task twice repeats its effects.
     */
    override fun run() {
        when (kind) {
            5 -> {
                (target as CarouselLayoutManager)
                    .v0()
            }

            8 -> {
                val view = (target as AddProductSearchPresenter).view
                val context = view.context
                LoadingDialogHelper.showProgressDialog(context, false)
                view.isLoaded = true
            }

            10 -> {
                val router = (target as SubscribeProcessActivity)
                    .presenter.router
                // Opens the landing screen through the presenter's router; the subscribe screen is
                // finished only when BaseActivity.keepsCurrentScreen() returns false.
                ViewUtils.openActivity(router, LandingActivity::class, false, ActionIntentHandler(28))
                if (!BaseActivity.keepsCurrentScreen())
                    ViewUtils.finishRouter(router)
            }

            13 -> {
                (target as FenriRixLandingActivity).run {
                    // The flag is flipped: while the artist shows as a badge, the header image
                    // fades out to alpha 0 and the toolbar background fades in, both over 300 ms;
                    // otherwise the reverse.
                    val targetShowArtist =
                        !showArtistAsBadge
                    if (showArtistAsBadge) {
                        // headerImage may be null; then only the toolbar background fades.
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
                    // activeAnimations is cleared right after the fades start, not when they end,
                    // since no end callback is passed.
                    activeAnimations = false
                }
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
                    // The access token is verified through the repository, and the result is
                    // flat-mapped by ActionDispatcher kind 9.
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
                    // The scheduled single is kept as request and the subscription as disposable,
                    // so the presenter holds both for this verification; PresenterCallback kinds 4
                    // and 5 receive the outcome.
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
        }
    }
}
