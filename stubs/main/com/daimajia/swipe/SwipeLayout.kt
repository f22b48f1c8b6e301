// Stand-in for daimajia's SwipeLayout (com.daimajia swipe is not served): a frame whose last child (the
// surface) slides left under a horizontal drag to show the child below it (the actions); it opens when
// released past half way and closes otherwise.
package com.daimajia.swipe

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Dragging is detected in onInterceptTouchEvent and carried out in onTouchEvent, which moves the
 * surface's translationX between minus the actions' width and zero; the open state is read back
 * from that translation, so no separate open flag is kept.
 */
open class SwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    enum class Status { Middle, Open, Close }

    interface SwipeListener {
        fun onStartOpen(layout: SwipeLayout)
        fun onOpen(layout: SwipeLayout)
        fun onStartClose(layout: SwipeLayout)
        fun onClose(layout: SwipeLayout)
        fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int)
        fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float)
    }

    private val swipeListeners = mutableListOf<SwipeListener>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var dragging = false
    private var clickToClose = false
    private var swipeEnabled = true

    /** The swipe listeners, under the field name the list rows add theirs to. */
    val h: MutableList<SwipeListener> get() = swipeListeners

    private val surfaceView: View? get() = if (childCount > 0) getChildAt(childCount - 1) else null
    private val bottomWidth: Int get() = if (childCount > 1) getChildAt(childCount - 2).width else 0

    fun addSwipeListener(listener: SwipeListener) {
        swipeListeners.add(listener)
    }

    /** A row with swiping off stays closed under a drag. */
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setClickToClose(clickToClose: Boolean) {
        this.clickToClose = clickToClose
    }

    fun getOpenStatus(): Status {
        val offset = -(surfaceView?.translationX ?: 0f)
        return when {
            offset <= 0f -> Status.Close
            offset >= bottomWidth -> Status.Open
            else -> Status.Middle
        }
    }

    fun open(smooth: Boolean = true, notify: Boolean = true) = moveTo(-bottomWidth.toFloat(), smooth, notify)

    fun close(smooth: Boolean = true, notify: Boolean = true) = moveTo(0f, smooth, notify)

    private fun moveTo(target: Float, smooth: Boolean, notify: Boolean) {
        val surface = surfaceView ?: return
        val opening = target < 0f
        if (notify) swipeListeners.toList().forEach { if (opening) it.onStartOpen(this) else it.onStartClose(this) }
        val done = Runnable {
            surface.translationX = target
            if (notify) swipeListeners.toList().forEach { if (opening) it.onOpen(this) else it.onClose(this) }
        }
        if (smooth) surface.animate().translationX(target).withEndAction(done).start() else done.run()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (swipeEnabled && abs(ev.x - downX) > touchSlop) dragging = true
            MotionEvent.ACTION_UP -> if (clickToClose && getOpenStatus() == Status.Open) {
                close()
                return true
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled) return super.onTouchEvent(event)
        val surface = surfaceView ?: return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = event.x
            MotionEvent.ACTION_MOVE -> {
                val base = if (getOpenStatus() == Status.Open && !dragging) -bottomWidth.toFloat() else 0f
                surface.translationX = (base + event.x - downX).coerceIn(-bottomWidth.toFloat(), 0f)
                dragging = true
                swipeListeners.toList().forEach { it.onUpdate(this, surface.translationX.toInt(), 0) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Both release velocities are always zero in this stub, unlike the library's
                // SwipeLayout, which passes the velocity its drag helper measured.
                swipeListeners.toList().forEach { it.onHandRelease(this, 0f, 0f) }
                if (-surface.translationX > bottomWidth / 2f) open() else close()
                dragging = false
            }
        }
        return true
    }
}
