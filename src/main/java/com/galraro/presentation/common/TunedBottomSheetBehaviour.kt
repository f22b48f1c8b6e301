/*
 * Lets a CoordinatorLayout child act as a draggable bottom sheet whose int state is 1 while
 * dragged, 2 while settling, 3 at expandedOffset, 4 at collapsedOffset and 5 hidden at
 * parentHeight. onLayoutChild derives both offsets, places the child for the current state,
 * creates the ViewDragHelper and remembers the child and its first nested-scrolling descendant, so
 * most other methods need one layout first. Touches reach the drag helper through
 * onInterceptTouchEvent and onTouchEvent, while nested scrolls of that descendant move the child
 * in onNestedPreScroll and pick a resting state in onStopNestedScroll. Every state change passes
 * through dispatchStateChanged, which drives the hosted PlayerView.
 */
package com.galraro.presentation.common

import androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import animation.SettleRunnable
import com.galraro.presentation.player.view.PlayerView
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity
import com.galraro.service.video.PremiumVideoPlayerServiceImpl
import drag.DragCallback
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import kotlin.math.abs
import app.presentation.actions.PlayerIntentConfigurer
import app.resources.ResourceUtils
import app.service.RunnableAction
import extensions.applySystemBarStyle
import app.notification2.ViewUtils.withService
import com.google.android.material.R.styleable

class TunedBottomSheetBehaviour<V : View>(context: Context, attrs: AttributeSet) :
        Behavior<V>() {
    private var peekHeight = 0
    /**
     * A value of -1 selects fit-to-contents, so onLayoutChild computes the peek itself. Any other
     * value is clamped to at least 0 and turns fit-to-contents off. collapsedOffset follows from
     * the last known parentHeight, e.g. 2000 - 300 = 1700, and is recomputed on the next layout
     * anyway.
     */
    fun setPeekHeight(
            peekHeight: Int) {
        if (peekHeight == -1) {
            if (fitToContents) {
                return
            }
            fitToContents = true
        } else {
            if (!fitToContents && this.peekHeight == peekHeight) {
                return
            }
            fitToContents = false
            this.peekHeight = Math.max(0, peekHeight)
            collapsedOffset = parentHeight - this.peekHeight
        }
        // Only a collapsed sheet rests at collapsedOffset, so only then is a relayout needed.
        // Before the first layout viewRef is null, and the new value simply waits for
        // onLayoutChild.
        if (state == 4 && viewRef != null) {
            val view = viewRef!!.get()
            view?.requestLayout()
        }
    }

    @JvmField
    var state = 4
    private val dragCallback: DragCallback

    var hideable = false

    var draggable = true
    private val skipCollapsed: Boolean

    private val maxFlingVelocity: Float
    var parentHeight: Int = 0
    /**
     * Receives the slide fraction from dispatchOnSlide. Being non-null is also what makes
     * dispatchStateChanged update the PlayerView and the slide listeners.
     */
    var slideCallback: ((Float, Boolean) -> Unit)? = null

    private var viewRef: WeakReference<View>? = null
    var dragHelper: ViewDragHelper? = null
    private var fitToContents = false
    private var minPeekHeight = 0
    var collapsedOffset = 0
    var expandedOffset = 0
    /**
     * Set when a down lands on neither the child nor the scroll target, or when the child is not
     * shown. It blocks interception and dragging until an up or cancel clears it.
     */
    private var ignoreTouch = false
    private var activePointerId = 0

    /**
     * These record whether the target pre-scrolled and the direction of its last step.
     * onStartNestedScroll resets them and onStopNestedScroll reads them to choose where to settle.
     */
    private var nestedScrolled = false
    private var lastNestedDy = 0

    private var nestedScrollTargetRef: WeakReference<View>? = null

    private var initialTouchY = 0
    private var touchingScrollTarget = false
    private var velocityTracker: VelocityTracker? = null

    /** The state for Java callers; the field itself has no getter. */
    fun getState(): Int = state

    /**
     * Before the first layout only a resting state is stored (4, 3, or 5 when hideable), and
     * anything else is dropped. Once laid out, the sheet animates to the state. If the parent
     * still has a layout pending and the child is attached, the move is posted to the child as a
     * RunnableAction instead of starting now. A collected view makes the call do nothing.
     */
    fun setState(state: Int) {
        if (state != this.state) {
            if (viewRef == null) {
                if (state == 4 || state == 3 || hideable && state == 5) {
                    this.state = state
                }
            } else {
                val child: View? = viewRef!!.get()
                if (child != null) {
                    val parent = child.parent
                    if (parent != null && parent.isLayoutRequested && child.isAttachedToWindow) {
                        child.post(RunnableAction(this, child, state))
                    } else {
                        startSettlingAnimation(child, state)
                    }
                }
            }
        }
    }

    /**
     * The fraction is 1 at expandedOffset, 0 at collapsedOffset and negative below that, reaching
     * -1 at parentHeight. With collapsed 1700 and expanded 200, top 950 gives 750 / 1500 = 0.5.
     * With parentHeight 2000, top 1850 gives -150 / 300 = -0.5.
     */
    fun dispatchOnSlide(top: Int) {
        if (slideCallback != null) {
            if (top > collapsedOffset) {
                slideCallback!!(((collapsedOffset - top).toFloat() / (parentHeight - collapsedOffset)), false)
            } else {
                slideCallback!!(((collapsedOffset - top).toFloat() / (collapsedOffset - expandedOffset)), false)
            }
        }
    }

    /**
     * A repeated state does nothing. The new state is stored even without slideCallback, but only
     * with it set is the child, cast to PlayerView, updated: isSettling follows state 2, and state
     * 1 restyles the system bars when the config asks. States 3 and 4 switch the window style,
     * notify content views, log open or close and report a settled slide of 1 or 0. Every slide
     * listener then gets the new state, including 2 and 5.
     */
    fun dispatchStateChanged(state: Int) {
        if (this.state != state) {
            this.state = state
            if (slideCallback != null) {
                // The sheet's view must be a PlayerView, or this cast throws.
                val content = viewRef!!.get() as PlayerView
                val context = content.context
                val activity: Activity? = context as? AppCompatActivity
                content.isSettling = state == 2
                when (state) {
                    1 -> if (content.config.adjustWindowOnDrag && activity != null) {
                        val window = activity.window
                        if (window != null) {
                            window.applySystemBarStyle(false, content.config.expandedLightNavigationBar)
                        }
                    }
                    3 -> {
                        content.applyExpandedWindowStyle()
                        for (listener in content.contentViewsOf) {
                            listener.onShow()
                        }
                        val analytics = content.analytics
                        analytics.logEvent(context, "player_open", mapOf())
                        content.onSlide(1.0f, true)
                        if (activity is PremiumVideoPlayerActivity) {
                            withService(content.context, PremiumVideoPlayerServiceImpl::class, PlayerIntentConfigurer(0))
                        }
                    }
                    4 -> {
                        content.applyDefaultWindowStyle()
                        for (listener in content.contentViewsOf) {
                            listener.onHide()
                        }
                        val analytics = content.analytics
                        analytics.logEvent(context, "player_close", mapOf())
                        content.onSlide(0.0f, true)
                    }
                }
                val listeners = content.slideListeners
                for (index in 0 until listeners.size) {
                    listeners[index](state)
                }
            }
        }
    }

    /**
     * Depth-first, pre-order search: the view itself wins if nested scrolling is enabled on it,
     * otherwise the first such descendant in child order. It returns null when there is none,
     * which turns off nested-scroll handling and the scroll-target touch checks.
     */
    private fun findScrollingChild(view: View): View? {
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view
        }
        if (view is ViewGroup) {
            val group = view
            var i = 0
            val count = group.childCount
            while (i < count) {
                val scrollingChild = findScrollingChild(group.getChildAt(i))
                if (scrollingChild != null) {
                    return scrollingChild
                }
                i++
            }
        }
        return null
    }

    /**
     * Projects the top HIDE_FRICTION times the velocity ahead and hides when the distance past
     * collapsedOffset exceeds half the peek. Example: collapsed 1700, peek 300, top 1750, yvel
     * 2000 give newTop 1950, and 250 / 300 ≈ 0.83 > 0.5, so the sheet hides. In fit-to-contents
     * mode the peek is parentHeight - collapsedOffset.
     */
    fun shouldHide(child: View, yvel: Float): Boolean {
        if (skipCollapsed) {
            return true
        }
        if (child.top < collapsedOffset) {
            // It should not hide, but collapse.
            return false
        }
        val newTop = child.top + yvel * HIDE_FRICTION
        val peek = if (fitToContents) parentHeight - collapsedOffset else peekHeight
        return Math.abs(newTop - collapsedOffset) / peek.toFloat() > HIDE_THRESHOLD
    }

    /**
     * Throws for anything but 4, 3 or a hideable 5. smoothSlideViewTo returns true while movement
     * remains, so the state becomes 2 and a SettleRunnable is posted for the next animation frame.
     * When the child is already at the target, that state is dispatched at once. dragHelper exists
     * only after onLayoutChild.
     */
    fun startSettlingAnimation(child: View, state: Int) {
        val top: Int
        if (state == 4) {
            top = collapsedOffset
        } else if (state == 3) {
            top = expandedOffset
        } else if (hideable && state == 5) {
            top = parentHeight
        } else {
            throw IllegalArgumentException("Illegal state argument: $state")
        }
        if (dragHelper!!.smoothSlideViewTo(child, child.left, top)) {
            dispatchStateChanged(2)
            child.postOnAnimation(SettleRunnable(this, child, state))
        } else {
            dispatchStateChanged(state)
        }
    }

    override fun blocksInteractionBelow(parent: CoordinatorLayout, child: V): Boolean {
        return state == 3
    }

    /**
     * Returning true consumes the scroll target's fling while the sheet is not expanded, so the
     * content does not fling then. Once expanded, the fling goes to the content.
     */
    override fun onNestedPreFling(
            coordinatorLayout: CoordinatorLayout,
            child: V,
            target: View, velocityX: Float, velocityY: Float): Boolean {
        return target == nestedScrollTargetRef?.get() && state != 3
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable {
        return SavedState(state)
    }

    override fun onRestoreInstanceState(
            parent: CoordinatorLayout,
            child: V,
            parcelable: Parcelable) {
        // Any other Parcelable type makes this cast throw. Dragging and settling cannot be resumed
        // after a restore, so they come back as collapsed.
        val ss = parcelable as SavedState
        state = if (ss.state == 1 || ss.state == 2) {
            4
        } else {
            ss.state
        }
    }

    /**
     * savedTop is read before the parent lays the child out, so a sheet caught in state 1 or 2 is
     * put back at its previous top. offsetTopAndBottom shifts from where the parent placed the
     * child, so each resting state lands exactly on its offset when that placement is at top 0.
     */
    override fun onLayoutChild(
            parent: CoordinatorLayout,
            child: V,
            layoutDirection: Int): Boolean {
        if (parent.fitsSystemWindows && !child!!.fitsSystemWindows) {
            child.fitsSystemWindows = true
        }
        val savedTop = child!!.top

        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection)

        parentHeight = parent.height
        val peekHeight: Int
        if (fitToContents) {
            if (minPeekHeight == 0) {
                minPeekHeight = ResourceUtils.getDimensionPixelSize(
                        2131165336, parent.context)
            }
            // The fit-to-contents peek is the parent height minus a 16:9 box as wide as the
            // parent, but at least minPeekHeight. A 1080 × 2000 parent gives 1080 * 9 / 16 = 607
            // and a peek of 1393.
            peekHeight =
                    Math.max(minPeekHeight, parentHeight - parent.width * 9 / 16)
        } else {
            peekHeight = this.peekHeight
        }
        // A child taller than the parent expands to top 0. collapsedOffset is raised to at least
        // expandedOffset, so a peek taller than the child never puts collapsed above expanded.
        // Parent 2000, child 1500 and peek 300 give expanded 500 and collapsed 1700.
        expandedOffset = Math.max(0, parentHeight - child.height)
        collapsedOffset = Math.max(parentHeight - peekHeight, expandedOffset)
        if (state == 3) {
            child.offsetTopAndBottom(expandedOffset)
        } else if (hideable && state == 5) {
            child.offsetTopAndBottom(parentHeight)
        } else if (state == 4) {
            child.offsetTopAndBottom(collapsedOffset)
        } else if (state == 1 || state == 2) {
            child.offsetTopAndBottom(savedTop - child.top)
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        viewRef = WeakReference(child)
        nestedScrollTargetRef = WeakReference(findScrollingChild(child))
        return true
    }

    /**
     * Every event feeds the velocity tracker, which restarts on each down. The sheet intercepts
     * when the drag helper asks to. It also intercepts a move past touch slop from the down point
     * that goes downward or leaves the scroll target, provided a scroll target exists, no drag is
     * under way and the gesture is not ignored. Example: slop 24, down at y 500 and a move to 530
     * is 30 down, so it intercepts.
     */
    override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: V,
            ev: MotionEvent): Boolean {
        if (!child!!.isShown) {
            ignoreTouch = true
            return false
        }
        val action = ev.actionMasked

        // Record the velocity
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = PROP_IGNORE
            if (velocityTracker != null) {
                velocityTracker!!.recycle()
            }
            velocityTracker = null
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(ev)
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                val touchX = ev.x.toInt()
                initialTouchY = ev.y.toInt()

                val scr = nestedScrollTargetRef?.get()

                if (scr != null && parent.isPointInChildBounds(
                                scr,
                                touchX,
                                initialTouchY)) {
                    activePointerId = ev.getPointerId(ev.actionIndex)
                    touchingScrollTarget = true
                }
                ignoreTouch =
                        activePointerId == PROP_IGNORE && !parent.isPointInChildBounds(
                                child,
                                touchX,
                                initialTouchY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchingScrollTarget = false
                activePointerId = PROP_IGNORE
                if (ignoreTouch) {
                    ignoreTouch = false
                    return false
                }
            }
            else -> {
            }
        }
        if (!ignoreTouch && dragHelper != null && dragHelper!!.shouldInterceptTouchEvent(
                        ev)) {
            return true
        }
        val scroll = nestedScrollTargetRef?.get()
        return (action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreTouch && state != 1 &&
                (ev.y.toInt() > initialTouchY || !parent.isPointInChildBounds(
                        scroll, ev.x.toInt(), ev.y.toInt())) && abs(initialTouchY - ev.y) > dragHelper!!.touchSlop)
    }

    /**
     * A down during a drag is consumed without reaching the drag helper. A move farther than touch
     * slop from the last down forces a capture of the child with the moving pointer. The event
     * counts as handled unless the gesture is ignored.
     */
    override fun onTouchEvent(parent: CoordinatorLayout, child: V,
                   event: MotionEvent): Boolean {
        if (!child!!.isShown) {
            return false
        }
        val action = event.actionMasked
        if (state == 1 && action == MotionEvent.ACTION_DOWN) {
            return true
        }
        if (dragHelper != null) {
            dragHelper!!.processTouchEvent(event)
        }
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = PROP_IGNORE
            if (velocityTracker != null) {
                velocityTracker!!.recycle()
            }
            velocityTracker = null
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        if (action == MotionEvent.ACTION_MOVE && !ignoreTouch) {
            if (abs(initialTouchY - event.y) > dragHelper!!.touchSlop) {
                dragHelper!!.captureChildView(
                        child,
                        event.getPointerId(event.actionIndex))
            }
        }
        return !ignoreTouch
    }

    /**
     * Accepts only scrolls that include ViewCompat.SCROLL_AXIS_VERTICAL (value 2) and clears the
     * records of the previous nested scroll.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int): Boolean {
        lastNestedDy = 0
        nestedScrolled = false
        return axes and 2 != 0
    }

    /**
     * Moves the sheet before the target scrolls and consumes the distance it uses. Upward scrolls
     * (dy > 0) raise the sheet up to expandedOffset; once it is there, nothing is consumed and all
     * of dy goes to the content. Downward scrolls move the sheet only when the content cannot
     * scroll further up, and stop at collapsedOffset unless hideable. Example: top 600, expanded
     * 500 and dy 150 give newTop 450, so 100 is consumed and the state becomes 3.
     */
    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V,
                   target: View, dx: Int, dy: Int, consumed: IntArray) {
        if (target != nestedScrollTargetRef?.get()) {
            return
        }
        val previousTop = child!!.top
        val newTop = previousTop - dy
        when {
            dy > 0 -> if (newTop < expandedOffset) {
                consumed[1] = previousTop - expandedOffset
                child.offsetTopAndBottom(-consumed[1])
                dispatchStateChanged(3)
            } else {
                consumed[1] = dy
                child.offsetTopAndBottom(-dy)
                dispatchStateChanged(1)
            }
            dy < 0 -> if (!target.canScrollVertically(-1)) {
                if (newTop <= collapsedOffset || hideable) {
                    consumed[1] = dy
                    child.offsetTopAndBottom(-dy)
                    dispatchStateChanged(1)
                } else {
                    consumed[1] = previousTop - collapsedOffset
                    child.offsetTopAndBottom(-consumed[1])
                    dispatchStateChanged(4)
                }
            }
        }
        dispatchOnSlide(child.top)
        lastNestedDy = dy
        nestedScrolled = true
    }

    /**
     * A sheet at expandedOffset ends as state 3 whichever view scrolled. Otherwise, after a
     * pre-scroll from the target, an upward last step expands; failing that, a hideable sheet
     * hides when shouldHide agrees. Then no last movement picks the nearer offset, and a downward
     * step collapses. Example for dy 0: top 1000, expanded 500, collapsed 1700 give distances 500
     * and 700, so the sheet expands.
     */
    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View) {
        val top = child!!.top
        if (top == expandedOffset) {
            dispatchStateChanged(3)
            return
        }
        if (target == nestedScrollTargetRef?.get() && nestedScrolled) {
            val targetState: Int
            val top2: Int
            if (lastNestedDy > 0) {
                top2 = expandedOffset
                targetState = 3
            } else if (hideable && shouldHide(child, getYVelocity())) {
                top2 = parentHeight
                targetState = 5
            } else if (lastNestedDy == 0) {
                val currentTop = child.top
                if (abs(currentTop - expandedOffset) < abs(currentTop - collapsedOffset)) {
                    top2 = expandedOffset
                    targetState = 3
                } else {
                    top2 = collapsedOffset
                    targetState = 4
                }
            } else {
                top2 = collapsedOffset
                targetState = 4
            }
            // Settle
            if (dragHelper!!.smoothSlideViewTo(child, child.left, top2)) {
                dispatchStateChanged(2)
                child.postOnAnimation(SettleRunnable(this, child,
                        targetState))
            } else {
                dispatchStateChanged(targetState)
            }
            nestedScrolled = false
        }
    }

    // Vertical velocity of the active pointer in pixels per second, capped at the maximum fling velocity
    private fun getYVelocity(): Float {
        velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity)
        return velocityTracker!!.getYVelocity(activePointerId)
    }

    class SavedState(@JvmField val state: Int) :
            Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(state)
        }

        override fun toString(): String {
            return "SavedState(state=$state)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SavedState) return false

            val that = other
            return state == that.state
        }

        override fun hashCode(): Int {
            return state
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

    companion object {
        private const val HIDE_THRESHOLD = 0.5f
        private const val HIDE_FRICTION = 0.1f
        private const val PROP_IGNORE = -1
    }

    /**
     * This block must stay below the property initializers, because Kotlin runs them in order.
     * setPeekHeight reads fitToContents and peekHeight and writes collapsedOffset, which a later
     * initializer would overwrite. It runs before any layout, so collapsedOffset is provisional
     * until onLayoutChild.
     */
    init {
        val array = context.obtainStyledAttributes(
                attrs,
                styleable.BottomSheetBehavior_Layout)

        val value = array.peekValue(
                styleable.BottomSheetBehavior_Layout_behavior_peekHeight)
        // A raw -1 is passed on unchanged and selects fit-to-contents. Otherwise the dimension is
        // read, and a missing attribute also yields -1.
        val peek: Int = if (value != null && value.data == -1) {
            value.data
        } else {
            array.getDimensionPixelSize(
                    styleable.BottomSheetBehavior_Layout_behavior_peekHeight, -1)
        }
        setPeekHeight(peek)
        hideable = array.getBoolean(styleable.BottomSheetBehavior_Layout_behavior_hideable, false)
        skipCollapsed = array.getBoolean(styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false)
        array.recycle()
        maxFlingVelocity = ViewConfiguration.get(context)
                .scaledMaximumFlingVelocity.toFloat()
        dragCallback = DragCallback(this)
    }

    /** The peek height [setPeekHeight] last set (0 while fit-to-contents has not set one). */
    fun getPeekHeight() = peekHeight
}
