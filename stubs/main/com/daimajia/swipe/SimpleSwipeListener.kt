// Stand-in for daimajia swipe's no-op listener base (com.daimajia swipe is not served).
package com.daimajia.swipe

open class SimpleSwipeListener : SwipeLayout.SwipeListener {
    override fun onStartOpen(layout: SwipeLayout) = Unit
    override fun onOpen(layout: SwipeLayout) = Unit
    override fun onStartClose(layout: SwipeLayout) = Unit
    override fun onClose(layout: SwipeLayout) = Unit
    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) = Unit
    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) = Unit
}
