/*
 * Holds lifecycle components and sends pause, resume and destroy to each one, with destroy
 * arriving as `onStop`. `onCreate` adds an interstitial ad controller whose showing flag is worked
 * out from the activity stack. `onPostCreate` merges the intent extras with saved state into one
 * bundle. It then ties the player component's sheet state to `onPlayerHidden`/`onPlayerCollapsed`,
 * passes the bundle to every component, and registers the back callback. Components added after
 * `onPostCreate` never receive arguments.
 */
package app.ads

import android.os.Bundle
import androidx.activity.addCallback
import app.base.BaseActivity

/**
 * Base class for activities that forward their lifecycle to [lifecycleComponents].
 */
abstract class LifecycleActivity : BaseActivity() {

    val lifecycleComponents = mutableListOf<LifecycleComponent>()

    fun findPlayerLifecycle(): PlayerLifecycle? {
        return (lifecycleComponents.find { it is PlayerLifecycle } as? PlayerLifecycle)
    }

    /**
     * Walks the stack from its end and returns the index of the last entry whose name contains
     * LandingActivity, or -1 if there is none. After `previous()`, `nextIndex()` is that entry's
     * index: for [A, Landing, B] the walk passes B, stops at Landing and returns 1.
     */
    private fun getLandingActivityIndex(): Int {
        val reversedActivityStack = activityStack.listIterator(activityStack.size)
        var landingActivityIndex = -1
        while (reversedActivityStack.hasPrevious()) {
            if (reversedActivityStack.previous().name.contains("LandingActivity")) {
                landingActivityIndex = reversedActivityStack.nextIndex()
                break
            }
        }
        return landingActivityIndex
    }

    open fun onPlayerHidden() = Unit

    open fun onPlayerCollapsed() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        /*
        Only when the landing activity is on the stack, no auth activity is on the stack and the
        current activity is not a search activity: true when not started from a deep link and more
        than two non-search activities lie past the landing activity
        */
        val showInterstitialAd = if (getLandingActivityIndex() != -1) {

            val authActivitiesWithinReach = authActivityNames.any { shownAuthActivity ->
                activityStack.any {
                    it.name.contains(shownAuthActivity)
                }
            }

            // True when the current activity is not among the search activity names.
            val searchingOnLastActivity = !searchActivityNames.contains(currentActivityName)

            if (!authActivitiesWithinReach && searchingOnLastActivity) {

                // The count of non-search entries is compared with the landing index from the
                // unfiltered stack. For example, five non-search entries with the landing activity
                // at index 1 gives 5 - 1 = 4, which is more than 2.
                val backStackCount = activityStack
                    .filterNot { searchActivityNames.contains(it.name) }
                    .withIndex()
                    .toList()
                    .size

                val startingFromDeepLink = intent.getBooleanExtra("start_from_deeplink", false)
                val isDeepNavigation = backStackCount - getLandingActivityIndex() > 2

                !startingFromDeepLink && isDeepNavigation
            } else {
                false
            }
        } else {
            false
        }

        lifecycleComponents += InterstitialAdController(this, showInterstitialAd)
    }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Saved state is put after the extras, so a saved key overrides an extra with the same
        // key.
        val junction = intent.extras ?: Bundle()
        if (savedInstanceState != null) junction.putAll(savedInstanceState)

        findPlayerLifecycle()?.let { lifecycle ->
            val listener = ActivityCallback(this, 0)
            // Replays the current sheet state so the activity reacts without waiting for the next
            // change.
            lifecycle.sheetState?.let { listener(it) }
            lifecycle.sheetStateListeners += listener
        }

        lifecycleComponents.forEach { component ->
            component.onArguments(junction)
        }

        onBackPressedDispatcher.addCallback(onBackPressed = ActivityCallback(this, 1))
    }

    override fun onDestroy() {
        // Components stop before the superclass teardown runs.
        lifecycleComponents.forEach(LifecycleComponent::onStop)
        super.onDestroy()
    }

    override fun onPause() {
        lifecycleComponents.forEach(LifecycleComponent::onPause)
        super.onPause()
    }

    override fun onResume() {
        lifecycleComponents.forEach(LifecycleComponent::onResume)
        super.onResume()
    }
}
