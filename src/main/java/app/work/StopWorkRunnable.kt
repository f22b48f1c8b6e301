/*
 * Runs one of two deferred actions chosen by its constructor, with the four shared fields
 * reinterpreted by type. With type 1 it hands a StartStopToken and a stop reason to a d_2 object,
 * then passes the Boolean result and the token's id to y_2. With type 0 it sets an
 * ActionMenuView's translationX to the value BottomAppBar.D returns.
 */
package app.work

import androidx.appcompat.widget.ActionMenuView
import com.google.android.material.bottomappbar.BottomAppBar
import app.work2.y_2
import androidx.work.impl.WorkerWrapper
import u1.d_2
import androidx.work.impl.StartStopToken

class StopWorkRunnable : Runnable {
    // 0: update the ActionMenuView translation, 1: stop work through the processor
    val type: Int
    val subject: Any
    val holder: Any
    val reason: Int
    val animate: Boolean
    constructor(processor: d_2, token: StartStopToken, isAppStopped: Boolean, stopReason: Int) : super() {
        this.type = 1
        this.subject = processor
        this.holder = token
        this.reason = stopReason
        this.animate = isAppStopped
    }

    constructor(bottomAppBar: BottomAppBar, menuView: ActionMenuView, topMargin: Int, hideOverflow: Boolean) : super() {
        this.type = 0
        this.subject = bottomAppBar
        this.holder = menuView
        this.reason = topMargin
        animate = hideOverflow
    }

    override fun run() {
        if (type != 0) {
            val stopped: Boolean
            // The isAppStopped flag picks the path. When true, b is called with the token's id
            // while holding the lock on processor.k, and its result goes to d_2.e. When false, j
            // is called with the token and reason.
            if (animate) {
                val processor: d_2 = subject as d_2
                val token: StartStopToken = holder as StartStopToken
                val stopReason: Int = reason
                val workSpecId: String = token.a.a
                val worker: WorkerWrapper? = synchronized(processor.k) {
                    processor.b(workSpecId)
                }
                stopped = d_2.e(workSpecId, worker, stopReason)
            } else {
                stopped = (subject as d_2).j(holder as StartStopToken, reason)
            }
            y_2.d().a(
                y_2.f("StopWorkRunnable"),
                "StopWorkRunnable for " + (holder as StartStopToken).a.a + "; Processor.stopWork = " + stopped,
            )
            return
        }
        (holder as ActionMenuView).translationX = (subject as BottomAppBar).D(
            holder as ActionMenuView,
            reason,
            animate,
        )
    }

}
