/*
 * Hosts the music player inside a CoordinatorLayout bottom sheet and swaps between collapsed,
 * expanded and alternate content views as the sheet slides. Attaching to a window reads the
 * theme's bar colours, takes over the sheet's TunedBottomSheetBehaviour, binds the current media
 * controller and sends sheet progress into onSlide. Peek height is kept as bottom inset plus drag
 * offset plus the collapsed height, and is recomputed on insets changes, offset changes and
 * session updates. The companion list holds every attached instance; the view that last resumed or
 * attached is the one left with sessionReady true.
 */
package com.galraro.presentation.player.view

import analytics.AnalyticsTracker
import android.content.Context
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import adex.config.AppConfig
import app.notification2.onClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.presentation.common.TunedBottomSheetBehaviour
import app.di2.AppComponent
import app.resources.ResourceUtils
import extensions.animateInt
import extensions.applySystemBarStyle
import app.notification2.bottomInset
import app.notification2.applyInsets
import extensions.hidesPlayer
import extensions.inflateLayout
import extensions.requiresQueue
import extensions.usesStandardPlayer
import playback.resumeCollapsedPlayers
import app.player.callbacks.BaseLinearLayout
import app.player.callbacks.NoOpInsetsListener
import app.player.callbacks.PlayerMediaControllerCallback
import slide.SlideProgressListener
import app.base.BaseActivity

class PlayerView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        // Cleared on every other attached instance when one attaches or resumes, so among the
        // views in attachedPlayerViews only the most recent keeps it true.
        var sessionReady = true
        private var lightStatusBar: Boolean = false
        private var lightNavigationBar: Boolean = false
        // Collapsed player height in pixels; the fixed part of every peek height computed below.
        val baseOffset = ResourceUtils.getDimensionPx(R.dimen.collapsed_player_height, context)
        // Extra peek height set through setSheetOffset; added on top of the inset and base height.
        var dragOffset = 0
        // Last bottom system inset seen by the insets listener; used as bottom padding for every
        // content view and as part of the peek height.
        private var bottomInset = 0
        var bottomSheetBehaviour: TunedBottomSheetBehaviour<*>? = null
        // Built once at construction with this view; the same instance is registered on attach and
        // unregistered in detachContentViews, so the two calls match.
        private val controllerCallback = getMediaControllerCallback()

        // Filled in init from the app component; left unset in the layout editor, so any member
        // that reads these fields cannot run there.
        lateinit var mediaSession: MediaSessionCompat
        lateinit var analytics: AnalyticsTracker
        lateinit var config: AppConfig
        var isAttached: Boolean = false
        /** Whether the bottom sheet is settling; TunedBottomSheetBehaviour sets it on each state change. */
        var isSettling = false
        var slideOffset = 0.0f
        // True or false from the metadata's usesStandardPlayer, or null when there is no
        // controller or no metadata; set on each call to getOrCreateCustomPlayerContentView.
        var customContentFlag = null as Boolean?
        var slideCallback: SlideProgressListener? = null
        // Each listener receives the sheet's current state constant after insets change, after
        // setSheetOffset and on attach.
        val slideListeners = ArrayList<(Int) -> Unit>()

        init {
            // The layout editor has no application component, so dependency lookup is skipped
            // there.
            if (!isInEditMode) {
                val appComponent = (context.applicationContext as TunedApplication)
                    .createSubcomponent().appComponent
                mediaSession = appComponent.getMediaSession()
                analytics = appComponent.getSession()
                config = appComponent.getCache()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setOnApplyWindowInsetsListener(NoOpInsetsListener())
                }
            }

            // For each insets pass, content views get the bottom inset as padding, and the sheet's
            // peek height is refreshed before the listeners are told the state.
            applyInsets { _, insets, _ ->
                for (contentView in getPlayerContentViews()) {
                    val view = contentView as View
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        insets.bottomInset(),
                    )
                }

                this.bottomInset = insets.bottomInset()

                // Example: inset 48, drag 0, base 120 gives a peek of 168 px.
                val peekHeight = this.bottomInset + dragOffset + baseOffset
                val behaviour = this.bottomSheetBehaviour
                val isHidden = (behaviour != null) && (behaviour.state == BottomSheetBehavior.STATE_HIDDEN)
                // A hidden sheet keeps a peek of 0, so an insets change cannot make a hidden
                // player show.
                behaviour?.setPeekHeight(if (isHidden) 0 else peekHeight)

                // Nothing is sent until a behaviour is attached.
                bottomSheetBehaviour?.let { sheetBehaviour ->
                    for (listener in slideListeners) {
                        listener(sheetBehaviour.state)
                    }
                }
            }
        }

        private fun getMediaControllerCallback(): PlayerMediaControllerCallback {
            return PlayerMediaControllerCallback(this)
        }

        // Picks the expanded view when customPlayerEnabled is on and the metadata uses the
        // standard player, and the HP view when the flag is false or null. It throws when
        // customPlayerEnabled is off. Either way the view is inflated only once: an existing child
        // of the same class is reused, and only its bottom padding is refreshed.
        private fun getOrCreateCustomPlayerContentView(): View {
            val item = mediaSession.controller
            val mediaInfo = item?.metadata
            customContentFlag = if (item != null && mediaInfo != null) mediaInfo.usesStandardPlayer() else null
            return if (config.customPlayerEnabled && customContentFlag == true) {
                var contentView = getPlayerContentViews().find { it::class == ExpandedPlayerContentView::class }
                if (contentView == null) {
                    contentView = inflateLayout(R.layout.layout_expd_player) as BaseLinearLayout
                    if (mediaSession.controller != null) {
                        // Unbinding before binding keeps a fresh view from holding two
                        // registrations for the same controller.
                        contentView.unbindItem(mediaSession.controller!!)
                        contentView.bindItem(mediaSession.controller!!)
                    }
                    val sheet = (contentView as View).findViewById<View>(R.id.handle)

                    // The handle toggles the sheet: expanded goes to collapsed, and any other
                    // state goes to expanded.
                    sheet?.onClick {
                        bottomSheetBehaviour?.let { behaviour ->
                            behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                BottomSheetBehavior.STATE_COLLAPSED
                            } else {
                                BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                    addView(contentView as View)
                }
                (contentView as View).apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                }
            } else if (!config.customPlayerEnabled) {
                // Reached only when onSlide has chosen the custom path through useCustomPlayer
                // while customPlayerEnabled is false.
                throw IllegalStateException("Custom player not specified for this app")
            } else {
                var contentView = getPlayerContentViews().find { it::class == HPPlayerContentView::class }
                if (contentView == null) {
                    contentView = inflateLayout(R.layout.layout_hp_player) as BaseLinearLayout
                    if (mediaSession.controller != null) {
                        contentView.unbindItem(mediaSession.controller!!)
                        contentView.bindItem(mediaSession.controller!!)
                    }
                    val sheet = (contentView as View).findViewById<View>(R.id.handle)

                    sheet?.onClick {
                        bottomSheetBehaviour?.let { behaviour ->
                            behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                BottomSheetBehavior.STATE_COLLAPSED
                            } else {
                                BottomSheetBehavior.STATE_EXPANDED
                            }
                        }
                    }
                    addView(contentView as View)
                }
                (contentView as View).apply {
                    setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                }
            }
        }

        // Returns, in child order, only the children that are BaseLinearLayout; every lifecycle
        // and binding loop in this class goes through it.
        private fun getPlayerContentViews(): List<BaseLinearLayout> {
            return (0..childCount).map { getChildAt(it) }.filterIsInstance<BaseLinearLayout>()
        }

        // The start, pause and resume calls pass the host's lifecycle on to each content view
        // currently added.
        fun startContentViews() {
            for (contentView in getPlayerContentViews()) {
                contentView.onStart()
            }
        }

        fun pauseContentViews() {
            for (contentView in getPlayerContentViews()) {
                contentView.onPause()
            }
        }

        /** The peek height this view gives its sheet while not hidden (see the insets listener). */
        val peekHeight: Int get() = bottomInset + dragOffset + baseOffset

        fun resumeContentViews() {
            for (contentView in getPlayerContentViews()) {
                contentView.onResume()
            }

            // Clears the flag on all registered views and then sets it on this one, so that this
            // is the ready view.
            attachedPlayerViews.forEach { it.sessionReady = false }
            sessionReady = true

            val mediaItem = mediaSession.controller
            // Collapsed players are resumed only for media whose metadata requires a queue.
            val isSession = requiresQueue(mediaItem?.metadata)
            if (isSession) {
                resumeCollapsedPlayers()
            }
        }

        // Must be called by the owner. Attaching adds this view to the registry and registers the
        // callback, and only this method undoes both.
        fun detachContentViews() {
            attachedPlayerViews.remove(this)
            for (contentView in getPlayerContentViews()) {
                contentView.onStop()
            }
            mediaSession.controller?.unregisterCallback(controllerCallback)
        }

        // Stores the new drag offset and then either animates the peek to it or sets the peek at
        // once. Listeners hear the sheet state in both cases.
        fun setSheetOffset(
            duration: Long,
            offset: Int,
            animate: Boolean,
        ) {
            dragOffset = offset
            if (animate) {
                this@PlayerView animateSheetTo duration
            } else {
                // Same sum as peekHeight, with the new offset.
                bottomSheetBehaviour?.setPeekHeight(bottomInset + offset + baseOffset)
            }

            bottomSheetBehaviour?.let { behaviour ->
                for (listener in slideListeners) {
                    listener(behaviour.state)
                }
            }
        }

        // Animates the peek from its current value (0 with no behaviour) to inset + drag + base
        // over the given milliseconds. A hidden sheet is left alone, so the peek stays 0.
        private infix fun animateSheetTo(duration: Long) {
            val currentOffset = bottomSheetBehaviour?.getPeekHeight() ?: 0
            val targetOffset = dragOffset + bottomInset + baseOffset
            if (bottomSheetBehaviour?.state != BottomSheetBehavior.STATE_HIDDEN) {
                animateInt(duration, currentOffset, targetOffset, { offset ->
                    bottomSheetBehaviour?.setPeekHeight(offset)
                })
            }
        }

        // The collapsed look: status bar light as the theme says, navigation bar never light.
        fun applyDefaultWindowStyle() {
            (context as? BaseActivity)?.window?.let { window ->
                window.applySystemBarStyle(lightStatusBar, false)
            }
        }

        // The expanded look: status bar never light, navigation bar light only when the config
        // asks for it.
        fun applyExpandedWindowStyle() {
            (context as? BaseActivity)?.window?.let { window ->
                window.applySystemBarStyle(false, config.expandedLightNavigationBar)
            }
        }

        // Called by the behaviour with the slide progress. Above 0.9 the expanded view is fully
        // shown. From 0.1 to 0.9 the expanded and collapsed views cross-fade. At 0.1 or below only
        // the collapsed view is shown. When animate is true, the view that is no longer visible is
        // removed; it is inflated again the next time it is needed.
        fun onSlide(
            slideOffset: Float,
            animate: Boolean,
        ) {
            this.slideOffset = slideOffset
            // The external callback sees every offset before any view is changed.
            slideCallback?.invoke(slideOffset)
            when {
                slideOffset.toDouble() > 0.9 -> {
                    // With useCustomPlayer off, the stock expanded layout is used. Otherwise the
                    // choice goes to getOrCreateCustomPlayerContentView, which may give the HP
                    // view.
                    val expandedView = if (!config.useCustomPlayer) {
                        var contentView = getPlayerContentViews().find { it::class == ExpandedPlayerContentView::class }

                        if (contentView == null) {
                            contentView = inflateLayout(R.layout.layout_expd_player) as BaseLinearLayout
                            if (mediaSession.controller != null) {
                                contentView.unbindItem(mediaSession.controller!!)
                                contentView.bindItem(mediaSession.controller!!)
                            }
                            val sheet = (contentView as View).findViewById<View>(R.id.handle)
                            sheet?.onClick {
                                bottomSheetBehaviour?.let { behaviour ->
                                    behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                        BottomSheetBehavior.STATE_COLLAPSED
                                    } else {
                                        BottomSheetBehavior.STATE_EXPANDED
                                    }
                                }
                            }
                            addView(contentView as View)
                        }
                        (contentView as View).apply {
                            setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                        }
                    } else {
                        getOrCreateCustomPlayerContentView()
                    }
                    expandedView.alpha = 1.0f

                    for (contentView in getPlayerContentViews()) {
                        // The exact class is compared, so a subclass of the collapsed view is not
                        // removed.
                        if (animate && contentView::class == CollapsedPlayerContentView::class) {
                            removeView(contentView as View)
                        }
                    }
                }

                slideOffset.toDouble() > 0.1 -> {
                    // Maps 0.1 to 0.9 onto 0 to 1; for example, offset 0.5 gives (0.5 - 0.1) *
                    // 1.25 = 0.5.
                    val alpha = (slideOffset - 0.1f) * 1.25f

                    val expandedView = if (!config.useCustomPlayer) {
                        var contentView = getPlayerContentViews().find { it::class == ExpandedPlayerContentView::class }

                        if (contentView == null) {
                            contentView = inflateLayout(R.layout.layout_expd_player) as BaseLinearLayout
                            if (mediaSession.controller != null) {
                                contentView.unbindItem(mediaSession.controller!!)
                                contentView.bindItem(mediaSession.controller!!)
                            }
                            val sheet = (contentView as View).findViewById<View>(R.id.handle)

                            sheet?.onClick {
                                bottomSheetBehaviour?.let { behaviour ->
                                    behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                        BottomSheetBehavior.STATE_COLLAPSED
                                    } else {
                                        BottomSheetBehavior.STATE_EXPANDED
                                    }
                                }
                            }
                            addView(contentView as View)
                        }
                        (contentView as View).apply {
                            setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                        }
                    } else {
                        getOrCreateCustomPlayerContentView()
                    }
                    expandedView.alpha = alpha

                    // The collapsed view is kept under the fading expanded view, so both are
                    // children during the fade.
                    var contentView = getPlayerContentViews().find { it::class == CollapsedPlayerContentView::class }
                    if (contentView == null) {
                        contentView = inflateLayout(R.layout.layout_colpsd_player) as BaseLinearLayout
                        if (mediaSession.controller != null) {
                            contentView.unbindItem(mediaSession.controller!!)
                            contentView.bindItem(mediaSession.controller!!)
                        }
                        val sheet = (contentView as View).findViewById<View>(R.id.handle)

                        sheet?.onClick {
                            bottomSheetBehaviour?.let { behaviour ->
                                behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                    BottomSheetBehavior.STATE_COLLAPSED
                                } else {
                                    BottomSheetBehavior.STATE_EXPANDED
                                }
                            }
                        }
                        addView(contentView as View)
                    }
                    (contentView as View).apply {
                        setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                        // The two alphas always add to 1; at offset 0.3 the expanded view is at
                        // 0.25 and the collapsed view at 0.75.
                        this.alpha = 1.0f - alpha
                    }
                }

                else -> {
                    var contentView = getPlayerContentViews().find { it::class == CollapsedPlayerContentView::class }
                    if (contentView == null) {
                        contentView = inflateLayout(R.layout.layout_colpsd_player) as BaseLinearLayout
                        if (mediaSession.controller != null) {
                            contentView.unbindItem(mediaSession.controller!!)
                            contentView.bindItem(mediaSession.controller!!)
                        }
                        val sheet = (contentView as View).findViewById<View>(R.id.handle)

                        sheet?.onClick {
                            bottomSheetBehaviour?.let { behaviour ->
                                behaviour.state = if (behaviour.state == BottomSheetBehavior.STATE_EXPANDED) {
                                    BottomSheetBehavior.STATE_COLLAPSED
                                } else {
                                    BottomSheetBehavior.STATE_EXPANDED
                                }
                            }
                        }
                        addView(contentView as View)
                    }
                    (contentView as View).apply {
                        setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
                        alpha = 1.0f
                    }

                    for (contentView in getPlayerContentViews()) {
                        // Every non-collapsed child is dropped, whether expanded or HP, once the
                        // sheet has settled low.
                        if (animate && contentView::class != CollapsedPlayerContentView::class) {
                            removeView(contentView as View)
                        }
                    }
                }
            }
        }

        // The sheet is hidden, with a peek of 0 and the theme's own bar colours, when the session
        // has no playback state, when the metadata needs a queue but no queue title is set, or
        // when the metadata asks to hide the player. Otherwise a hidden sheet is brought back
        // collapsed, the bar style is matched to the state, and the peek is set to its full sum.
        fun updateForSession(session: MediaControllerCompat) {
            if (session.playbackState == null ||
                (requiresQueue(session.metadata) && session.queueTitle == null) ||
                session.metadata?.hidesPlayer() == true) {
                bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetBehaviour?.setPeekHeight(0)

                (context as? BaseActivity)?.window?.let { window ->
                    window.applySystemBarStyle(lightStatusBar, lightNavigationBar)
                }
            } else {
                if (bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_HIDDEN) {
                    this@PlayerView.applyDefaultWindowStyle()
                    bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_COLLAPSED
                    // Runs after the state is set to collapsed, so the hidden check inside
                    // animateSheetTo lets the 300 ms animation start.
                    this@PlayerView animateSheetTo 300
                }

                if (bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    this@PlayerView.applyExpandedWindowStyle()
                }

                if (bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    this@PlayerView.applyDefaultWindowStyle()
                }

                // Sets the full peek directly after any animation has been started.
                bottomSheetBehaviour?.setPeekHeight(bottomInset + dragOffset + baseOffset)
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Every view already registered loses its ready flag before this one is added.
            attachedPlayerViews.forEach { it.sessionReady = false }
            attachedPlayerViews.add(this)

            val typedValue = TypedValue()
            // Boolean theme attributes are read as nonzero data; without the attribute the data
            // stays 0, so the flag stays false.
            context.theme.resolveAttribute(android.R.attr.windowLightStatusBar, typedValue, false)
            lightStatusBar = typedValue.data != 0

            val typedValueNav = TypedValue()
            val theme = context.theme
            lightNavigationBar =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    theme.resolveAttribute(android.R.attr.windowLightNavigationBar, typedValueNav, false)
                    typedValueNav.data != 0
                } else {
                    false
                }

            // Runs before bottomSheetBehaviour is assigned, so on the first attach the resume step
            // sees no behaviour.
            this@PlayerView.resumeContentViews()

            // The view must sit directly in a CoordinatorLayout whose behaviour is a
            // TunedBottomSheetBehaviour; anything else throws here.
            val layoutParams = layoutParams as? CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")

            val behavior = layoutParams.behavior
            if (behavior !is TunedBottomSheetBehaviour<*>) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            behavior.apply {
                hideable = true
                // Users cannot drag the sheet; it only moves through the handle, the tap below and
                // code that sets its state.
                draggable = false
                // The behaviour's second argument becomes onSlide's animate flag, which controls
                // whether hidden views are removed.
                slideCallback = { offset, settled -> this@PlayerView.onSlide(offset, settled) }
            }

            bottomSheetBehaviour = behavior

            for (listener in slideListeners) {
                // Listeners get the state now that the behaviour is known.
                listener(bottomSheetBehaviour!!.state)
            }

            mediaSession.controller?.let { mediaItem ->
                updateForSession(mediaItem)

                // Content views that already exist are rebound to the current controller; views
                // inflated later bind themselves when created.
                for (contentView in getPlayerContentViews()) {
                    contentView.unbindItem(mediaItem)
                    contentView.bindItem(mediaItem)
                }

                // Registered only when a controller exists; with none, no callback is registered
                // here.
                mediaItem.registerCallback(controllerCallback)
            }

            // A tap on the collapsed player expands it; taps in other states do nothing.
            onClick {
                if (bottomSheetBehaviour?.state == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehaviour?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        /** The player content views (collapsed, expanded, HP) this sheet holds. */
        val contentViewsOf: List<BaseLinearLayout> get() = getPlayerContentViews()

        companion object {
            // Shared by all instances in the process. Views join when attached and leave only
            // through detachContentViews.
            val attachedPlayerViews = ArrayList<PlayerView>()

            /** The player views now attached, under the name the download sheet reads them. */
            val instances: List<PlayerView> get() = attachedPlayerViews
        }
    }
