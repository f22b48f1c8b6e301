/*
 * Returns one item of the family profile landing screen per call, picked by caseIndex. Most cases
 * run a fresh findViewById on the activity, so the result can be null. Case 5 starts the profile
 * load on the presenter and case 6 opens artist selection through its router, and both of these
 * return Unit.
 */
package app.fenririx.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import app.notification2.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.galraro.presentation.artist.view.ArtistSelectionActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity

/**
 * View lookups and actions of the family profile landing screen, selected by [caseIndex].
 */
class FenriRixViewLookup(private val activity: FenriRixLandingActivity, private val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        0 -> activity.findViewById<RelativeLayout>(2131363589)

        1 -> activity.findViewById<ImageView>(2131362653)

        2 -> activity.findViewById<ImageView>(2131362652)

        3 -> activity.findViewById<FrameLayout>(2131363957)

        4 -> activity.findViewById<ImageView>(2131362741)

        5 -> {
            val presenter = activity.presenter
            val isTaskRoot = activity.isTaskRoot
            // Only one load runs at a time
            if (presenter.queueSource == null) {
                // isTaskRoot is read before the guard but recorded only when a new load starts.
                presenter.isFromSplash = isTaskRoot
                // Earlier refresh and home-state subscriptions are disposed so their callbacks
                // cannot run alongside the new load.
                presenter.profileRefreshSubscription?.dispose()
                presenter.homeStateSubscription?.dispose()
                val request = ViewUtils.applySchedulers(
                    presenter.facade.loadProfiles()
                        .doOnSubscribe { presenter.onLoadStarted() }
                )
                // Stored before subscribing; nothing here clears it, so later calls skip the load
                // while it stays set.
                presenter.queueSource = request
                // Subscribing triggers doOnSubscribe, so onLoadStarted runs here, then
                // onProfilesLoaded or onLoadFailed receives the outcome.
                presenter.loadSubscription = ViewUtils.subscribeBy(
                    request,
                    { presenter.onProfilesLoaded(it) },
                    { presenter.onLoadFailed(it) }
                )
            }
            Unit
        }

        6 -> {
            ViewUtils.startActivity(activity.presenter.router, ArtistSelectionActivity::class, null, 6)
            Unit
        }

        7 -> activity.findViewById<ImageView>(2131363955)

        8 -> activity.findViewById<View>(2131363859)

        9 -> activity.findViewById<FrameLayout>(2131361932)

        10 -> activity.findViewById<ImageView>(2131363954)

        11 -> activity.findViewById<LinearLayout>(2131363156)

        12 -> activity.findViewById<View>(2131363657)

        13 -> activity.findViewById<TabLayout>(2131363861)

        else -> activity.findViewById<ViewPager2>(2131364380)
    }
}
