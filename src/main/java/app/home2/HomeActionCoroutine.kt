/*
 * Dispatches a click from the library screen to one of eighteen actions, chosen by the caseIndex
 * fixed at construction; any other index falls back to loading recent items. The class is itself a
 * suspend function of a scope and the clicked view, and it reads neither argument. Most cases
 * either ask the presenter to load a section or use the presenter's router to launch a screen,
 * passing a ProductListCallback built from the router and a number. The "see all" cases act only
 * while their button is displayed, and the downloads case first checks the catalogue sync right
 * and the remaining reward time.
 */
package app.home2

import android.view.View
import app.feed.view.ExtrasInitializer
import app.notification2.hide
import app.notification2.isDisplayed
import app.notification2.launchActivity
import app.notification2.show
import com.galraro.presentation.main.view.RecentActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.evrino.view.EvriNoActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click handlers for the buttons of [LibraryView]; [caseIndex] selects the handler.
 */
class HomeActionCoroutine(private val view: LibraryView,
    private val caseIndex: Int) : suspend (CoroutineScope, View?) -> Unit {

    /** LibraryView passes a null continuation between the view and the case. */
    constructor(view: LibraryView, continuation: Any?, caseIndex: Int) : this(view, caseIndex)

    /**
     * The scope and the clicked view are ignored; the result depends only on caseIndex and the
     * presenter's current state.
     */
    override suspend fun invoke(scope: CoroutineScope, clicked: View?) {
        when (caseIndex) {
            0 -> {
                view.presenter.loadReadingNowAudiobooks()
            }
            1 -> {
                // Clears the copied playlists, sets the offset to 1 and drops the source before
                // loadNextPlaylists runs, so that load starts from this reset state.
                view.presenter.starredPlaylistsCopy.clear()
                view.presenter.albumsOffset = 1
                view.presenter.playlistsSource = null
                // Puts the favourite section into its loading look: the item and progress bar are
                // shown, while the see-all button, error, list and empty state are hidden.
                with(view.presenter.view.binding) {
                    favouriteAudiobooksItem.show(null)
                    favouriteAudiobooksProgressBar.show(null)
                    flSeeAllFavouriteAudiobooks.hide(null)
                    favouriteAudiobooksError.hide(null)
                    favouriteAudiobooks.hide(null)
                    favouriteAudiobooksEmptyState.hide(null)
                }
                view.presenter.loadNextPlaylists()
            }
            2 -> {
                view.presenter.loadFinishedAudiobooks()
            }
            3 -> {
                // Inside run the router is this, so context and config belong to the router, and
                // the callback receives the router itself.
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 11))
                }
            }
            4 -> {
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 1))
                }
            }
            5 -> {
                view.presenter.router.run {
                    // Unlike its neighbours, this case passes an ExtrasInitializer built from the
                    // playlists label read from config, with 9, instead of a ProductListCallback.
                    context.launchActivity(ProductListActivity::class, ExtrasInitializer(config.labelPlaylists(context), 9))
                }
            }
            6 -> {
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 17))
                }
            }
            7 -> {
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 14))
                }
            }
            8 -> {
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 12))
                }
            }
            9 -> {
                view.presenter.openProductList()
            }
            10 -> {
                view.presenter.router.run {
                    context.launchActivity(ProductListActivity::class, ProductListCallback(this, 13))
                }
            }
            11 -> {
                val facade = view.presenter.myMusicFacade
                // A missing token or a missing flag both count as no sync right.
                val hasSyncRight = facade.authenticationTokenRepository.getToken()?.hasCatalogueSyncRight == true
                if (hasSyncRight) {
                    if (view.presenter.config.isEvriNoEnabled) {
                        val user = facade.userRepository.currentUser
                        // The reward check runs only when the EvriNo option is on and the current
                        // user is null or lacks an active subscription; otherwise control goes
                        // straight to downloads.
                        if (user?.hasActiveSub != true) {
                            val currentUser = facade.userRepository.currentUser
                            val hasActiveSubscription = currentUser?.hasActiveSub ?: false
                            // The user is read again here; if that read shows an active
                            // subscription, the stored reward is cleared and treated as zero,
                            // otherwise the stored remaining value is used.
                            val rewardRemaining = if (hasActiveSubscription) {
                                // User has active subscription, clear the reward
                                facade.settingRepository.clearEvriNo()
                                0L
                            } else {
                                facade.settingRepository.evriNoRemaining
                            }
                            // For example, a remaining value of 0 or below opens EvriNoActivity
                            // and returns without opening downloads, while a value of 3000 falls
                            // through to MyDownloadsActivity.
                            if (rewardRemaining <= 0L) {
                                // No reward time left, open the reward-offline screen
                                view.presenter.router.run {
                                    context.launchActivity(EvriNoActivity::class)
                                }
                                return
                            }
                        }
                    }
                    // Normal flow - go to downloads
                    view.presenter.router.run {
                        context.launchActivity(MyDownloadsActivity::class)
                    }
                } else {
                    // Without the sync right the downloads screen is not opened; the premium offer
                    // shows instead.
                    view.presenter.view.showDownloadsRestricted(false)
                }
            }
            12 -> {
                with(view.binding) {
                    // The see-all action does nothing while this button is not displayed; cases
                    // 14, 15 and 16 follow the same rule with their own buttons.
                    if (flSeeAll.isDisplayed()) {
                        view.presenter.router.run {
                            context.launchActivity(ProductListActivity::class, ProductListCallback(this, 6))
                        }
                    }
                }
            }
            13 -> {
                view.presenter.router.run {
                    context.launchActivity(RecentActivity::class)
                }
            }
            14 -> {
                with(view.binding) {
                    if (flSeeAllReadingNowAudiobooks.isDisplayed()) {
                        view.presenter.router.run {
                            context.launchActivity(ProductListActivity::class, ProductListCallback(this, 15))
                        }
                    }
                }
            }
            15 -> {
                with(view.binding) {
                    if (flSeeAllFavouriteAudiobooks.isDisplayed()) {
                        // Case 15 reaches the same presenter call as case 9, but only when its
                        // see-all button is displayed.
                        view.presenter.openProductList()
                    }
                }
            }
            16 -> {
                with(view.binding) {
                    if (flSeeAllBooksFinishedAudiobooks.isDisplayed()) {
                        view.presenter.router.run {
                            context.launchActivity(ProductListActivity::class, ProductListCallback(this, 10))
                        }
                    }
                }
            }
            17 -> {
                view.presenter.reloadStarredPlaylists()
            }
            else -> {
                // Any caseIndex outside 0 to 17 lands here.
                view.presenter.loadRecentItems()
            }
        }
    }
}
