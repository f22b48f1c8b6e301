/*
 * A vertical, non-reversed linear layout manager whose smooth scroll first jumps close to the
 * target and then, after the next layout, animates the rest with a CenterSmoothScroller built from
 * the stored activity.
 */
package com.galraro.presentation.common

import androidx.recyclerview.widget.RecyclerView
import app.ads.LifecycleActivity
import app.service.CenterSmoothScroller
import app.notification2.postOnLayout

class CenterScrollLinearLayoutManager(private val layoutContext: LifecycleActivity) : androidx.recyclerview.widget.LinearLayoutManager(
    layoutContext,
    VERTICAL,
    false
) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = CenterSmoothScroller(layoutContext, 0)

        // This jump keeps the animated part short. For example, position 100 jumps to 80 and
        // position 7 clamps to 0. With no RecyclerView, only this jump happens.
        scrollToPosition(Math.max(0, position - 20))

        recyclerView?.let {
            // Get the RecyclerView’s layout pass finished, then post scrolling in the next UI tick
            it.postOnLayout {
                scroller.targetPosition = position
                this@CenterScrollLinearLayoutManager.startSmoothScroll(scroller)
            }
        }
    }
}
