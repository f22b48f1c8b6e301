package app.ads

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.bottomnav.BottomNavSelection
import app.dispatch4.Logger
import app.notification2.ViewUtils
import app.resources.ResourceUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView
import com.galraro.presentation.player.view.MovableFloatingView
import com.galraro.presentation.player.view.PlayerView

/**
 * Puts the player sheet, a floating player and an optional bottom nav into the activity's layout,
 * and keeps the floating action button's margin clear of the sheet. Flags come from the launching
 * intent.
 */
class PlayerLifecycle(
    val activity: AppCompatActivity,
    addPlayer: Boolean
) : LifecycleComponent {

    private val contentRoot: ViewGroup by lazy { activity.findViewById<ViewGroup>(android.R.id.content) }
    private val hasBottomNav: Boolean by lazy { activity.intent.getBooleanExtra("show_bottom_navigation", false) }
    private val bottomNavHidden: Boolean by lazy { activity.intent.getBooleanExtra("hide_bottom_navigation", false) }

    var sheetState: Int? = null
    val sheetStateListeners = mutableListOf<(Int) -> Unit>()
    private val sheetStateListener: (Int) -> Unit = { newState: Int ->
        sheetState = newState
        sheetStateListeners.forEach { it(newState) }
    }
    private val sheetSlideListener: (Float) -> Unit = { _: Float ->
        fab?.let { updateFabMargin(it) }
    }
    private val navReselectListener: () -> Unit = {
        fab?.let { updateFabMargin(it) }
    }

    /**
     * Declared before the init block, so it is already set when init picks the sheet offset. It is
     * cleared only by hideBottomNavOffset.
     */
    var playerAboveNav = hasBottomNav && !bottomNavHidden

    var playerView: PlayerView? = null
    var floatingPlayer: MovableFloatingView? = null
    val fab: FloatingActionButton?
    var bottomNav: TunedBottomNavigationView? = null

    fun applyWindowInsets(root: View, toolbar: Toolbar?, extraView: View? = null, fab: ((WindowInsetsCompat) -> Any?)? = null) {
        @Suppress("UNCHECKED_CAST")
        ViewCompat.setOnApplyWindowInsetsListener(root, WindowInsetsApplier(toolbar, extraView, this, fab as ((WindowInsetsCompat) -> Unit)?, -8))
    }

    init {
        // Holds the enter transition until the player and nav views have been added, then releases
        // it at the end of init.
        activity.postponeEnterTransition()
        // Prefer the first CoordinatorLayout child of the content root as container
        val container: ViewGroup = (0 until contentRoot.childCount).map { contentRoot.getChildAt(it) }
            .filterIsInstance<CoordinatorLayout>()
            .firstOrNull() ?: contentRoot
        // May be null; every use of fab is null-safe.
        fab = ViewUtils.findView(container, 2131362403) as FloatingActionButton?
        if (addPlayer) {
            val player = ViewUtils.inflate(activity, 2131558869, container) as PlayerView
            val floating = ViewUtils.inflate(activity, 2131558864, container) as MovableFloatingView
            playerView = player
            floatingPlayer = floating
            container.addView(player)
            container.addView(floating)
            val offset = if (playerAboveNav) ResourceUtils.getDimensionPixelSize(2131165276, activity) else 0
            // Zero duration, so the sheet starts at its offset with no animation. The offset is
            // non-zero only when the nav is shown below the player.
            player.setSheetOffset(0L, offset, false)
        }
        if (hasBottomNav) {
            val nav = ViewUtils.inflate(activity, 2131558857, container) as TunedBottomNavigationView
            bottomNav = nav
            container.addView(nav)
            // The nav is added even when hidden, so playerAboveNav is false and the sheet offset
            // stays 0.
            if (bottomNavHidden) ViewUtils.hide(nav, null)
        }
        activity.startPostponedEnterTransition()
    }

    override fun onArguments(arguments: Bundle) {
        playerView?.apply {
            slideCallback = sheetSlideListener
            slideListeners += sheetStateListener
            // Pushes the current sheet state right away, so sheetState and its listeners don't
            // wait for the next change.
            bottomSheetBehaviour?.state?.apply(sheetStateListener)
        }
        bottomNav?.apply {
            navigationListener = navReselectListener
            // Runs once so the FAB margin is right before any nav event.
            navReselectListener()
        }
    }

    override fun onPause() {
        playerView?.pauseContentViews()
        floatingPlayer?.let { floating ->
            floating.isResumed = false
            val id = floating.instanceId
            Logger.debug("MovableFloatingView$id -> onPause")
            Logger.debug("MovableFloatingView$id -> stopHeartbeatAnimation")
            floating.heartbeatAnimator?.cancel()
        }
    }

    override fun onResume() {
        playerView?.resumeContentViews()
        bottomNav?.let { nav ->
            val restricted = nav.hasRestrictedItems()
            // A restricted current item is swapped for a fixed item before the view is synced.
            if (restricted && nav.isItemRestricted(TunedBottomNavigationView.currentItemId)) {
                BottomNavSelection.select(2131361863)
            }
            nav.shouldRefresh = true
            // When the current item is this one, selection goes back to the previous item.
            if (TunedBottomNavigationView.currentItemId == 2131361872) {
                BottomNavSelection.select(TunedBottomNavigationView.previousItemId)
            }
            nav.selectedItemId = TunedBottomNavigationView.currentItemId
        }
        floatingPlayer?.resume()
    }

    /**
     * Undoes what onArguments registered and unregisters the floating player, so the views stop
     * calling back into this object.
     */
    override fun onStop() {
        playerView?.detachContentViews()
        playerView?.slideListeners?.remove(sheetStateListener)
        playerView?.slideCallback = null
        bottomNav?.navigationListener = null
        floatingPlayer?.let { floating ->
            Logger.debug("MovableFloatingView${floating.instanceId} -> onStop")
            MovableFloatingView.activeViews.remove(floating)
            val listener = floating.playerListener
            if (listener != null) {
                floating.mediaSession.controller?.unregisterCallback(listener)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        val behaviour = playerView?.bottomSheetBehaviour
        // Only an expanded sheet consumes back, by collapsing it. Otherwise other components or
        // the dispatcher handle it.
        if (behaviour != null && behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
            behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED)
            // Player was collapsed and event consumed
            return true
        }
        return false
    }

    fun hideBottomNavOffset() {
        // Runs at most once, because playerAboveNav is cleared right away.
        if (hasBottomNav && playerAboveNav) {
            playerAboveNav = false
            bottomNav?.let { nav ->
                nav.marginAnimator?.cancel()
                val from = (nav.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                nav.marginAnimator = ViewUtils.animateBottomMargin(
                    nav, 300L, from,
                    -(ResourceUtils.getDimensionPixelSize(2131165276, nav.context) + nav.extraBottomOffset),
                    { margin: Int ->
                        (nav.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                            it.bottomMargin = margin
                            nav.layoutParams = it
                        }
                    },
                    { nav.marginAnimator = null }
                )
            }
            // Drops the sheet offset to 0 over the same 300 ms as the nav slides out.
            playerView?.setSheetOffset(300L, 0, true)
        }
    }

    /**
     * Needs the FAB to be a CoordinatorLayout child, or the cast throws. Example in px: baseOffset
     * 56, dragOffset 0, peekHeight 64, and 16dp at density 2 = 32 give 152. With no player the
     * margin is just the 32.
     */
    fun updateFabMargin(fab: FloatingActionButton) {
        val offset = playerView?.run {
            val top = baseOffset + dragOffset
            val bottom = if (bottomSheetBehaviour?.state != BottomSheetBehavior.STATE_HIDDEN) peekHeight else 0
            top + bottom
        } ?: 0
        (fab.layoutParams as CoordinatorLayout.LayoutParams).apply {
            bottomMargin = ViewUtils.dpToPx(activity.resources, 16) + offset
            fab.layoutParams = this
        }
    }

    fun isPlayerExpanded(): Boolean {
        return playerView?.run {
            bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED
        } ?: false
    }

    /**
     * The same insets pass under the names the live channel screen gives its views; [onInsets]
     * gets each pass's insets and the root.
     */
    fun applyWindowInsets(root: View, appBar: Toolbar?, content: View?, onInsets: (WindowInsetsCompat, View) -> Unit) =
        applyWindowInsets(root, appBar, content) { insets -> onInsets(insets, root) }

    /** The insets pass of a screen whose toolbar sits in a nested header ([nestedToolbar]). */
    fun applyWindowInsets(rootView: View, toolbar: Toolbar?, nestedToolbar: View?) =
        applyWindowInsets(rootView, toolbar, nestedToolbar, null)

    /**
     * The same for a screen with no nested header, with [content] handing the view under the toolbar
     * that gets the inset margins. [nestedToolbar] can only be null, so a positional call with a view
     * in third place and a trailing lambda takes the first form.
     */
    fun applyWindowInsets(rootView: View, toolbar: Toolbar?, nestedToolbar: Nothing?, content: () -> View) =
        applyWindowInsets(rootView, toolbar, content(), null)

    // The named forms below take a function before a trailing [mask] (or first), so the positional
    // and trailing-lambda calls of the forms above never reach them.

    /** The insets pass with [actions] getting each pass's insets (the screen hands them on to its list). */
    @JvmName("applyWindowInsetsWithActions")
    fun applyWindowInsets(root: View, toolbar: Toolbar?, actions: (Any?) -> Any?, mask: Int = 0) =
        applyWindowInsets(root, toolbar, null, fab = { insets -> actions(insets); Unit })

    /**
     * The insets pass of a search screen: [onPlayerAnimate] runs on each player sheet state change
     * (the search field lets go of focus when the player opens).
     */
    @JvmName("applyWindowInsetsOnPlayerAnimate")
    fun applyWindowInsets(root: View, toolbar: Toolbar?, onPlayerAnimate: (Int) -> Any?, mask: Int = 0) {
        sheetStateListeners += { state -> onPlayerAnimate(state) }
        applyWindowInsets(root, toolbar, null, fab = null)
    }

    /**
     * The insets pass of the artist screen: the [footer] row keeps clear of the navigation bar, and
     * [onSecondBarDrawn] gets the height of the status inset plus the toolbar, where the content starts.
     */
    fun applyWindowInsets(onSecondBarDrawn: (Int) -> Any?, coordinator: View, toolbar: Toolbar?, footer: View?, mask: Int = 0) =
        applyWindowInsets(coordinator, toolbar, null, fab = { insets ->
            footer?.setPadding(footer.paddingLeft, footer.paddingTop, footer.paddingRight, ViewUtils.bottomInset(insets))
            onSecondBarDrawn(ViewUtils.topInset(insets) + ViewUtils.toolbarHeight(activity)); Unit
        })
}
