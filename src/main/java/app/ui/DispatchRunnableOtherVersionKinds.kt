// DispatchRunnable's kinds 0 (an image manager's pending runnable) and 11 (a scheduled update action), moved here
// verbatim: they come from another version of the app (members and classes that exist nowhere here), and no project
// code constructs app.ui.DispatchRunnable with these kinds.
package app.ui

import update.ScheduledAction

class DispatchRunnableOtherVersionKinds(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> target.let {
                it as ImageManager
                // The pending runnable runs at most once. It is cleared after running, which also
                // discards any replacement it set while running.
                it.pendingRunnable?.let { runnable ->
                    runnable.run()
                    it.pendingRunnable = null
                }
            }
            11 -> (target as ScheduledAction).execute()
        }
    }
}
