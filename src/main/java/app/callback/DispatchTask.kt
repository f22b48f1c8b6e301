/*
 * Runs one of two jobs, chosen by which constructor built it. The swipe variant reposts itself
 * while the behavior's helper reports f() true, then hides the view if the flag is set. The
 * lifecycle variant hands its event to the registry once.
 */
package app.callback

import android.view.View

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleRegistry

import com.google.android.material.behavior.SwipeDismissBehavior

import app.tuned.handlers.InsetsHelper

class DispatchTask : Runnable {

    // 0: keeps settling a swipe-dismiss drag, 1: hands an event to the registry once
    val kind: Int
    val owner: Any
    val payload: Any

    constructor(registry: LifecycleRegistry, event: Event) {
        kind = 1
        owner = registry
        payload = event
    }

    constructor(behavior: SwipeDismissBehavior<*>, view: View, b: Boolean) {
        kind = 0
        payload = behavior
        owner = view
        pending = b
    }

    /**
     * The initializer runs before the constructor bodies, so the swipe constructor's value wins;
     * the lifecycle variant sets it after its first run, so later runs do nothing.
     */
    var pending = false

    override fun run() {
        val payloadValue = payload
        val ownerValue = owner
        when (kind) {
            0 -> {
                val behavior = payloadValue as SwipeDismissBehavior<*>
                val helper = behavior.a
                if (helper != null && helper.f()) {
                    val view = ownerValue as View
                    val weakHashMap = InsetsHelper.a
                    // Reposting this same instance repeats the check on each animation frame until
                    // f() is false.
                    view.postOnAnimation(this)
                } else {
                    if (pending) {
                        val listener = behavior.b
                        if (listener != null) {
                            val view = ownerValue as View
                            listener.hideView(view)
                        }
                    }
                }
            }
            else -> {
                if (pending) return
                val context = ownerValue as LifecycleRegistry
                context.e(payloadValue as Event)
                pending = true
            }
        }
    }
}
