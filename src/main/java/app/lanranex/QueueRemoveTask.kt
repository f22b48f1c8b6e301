/*
 * Completion action that drops the first history2 entry, if there is one, and then prepares the
 * stream from the given queue.
 */
package app.lanranex

import app.rxfunctions.CompletionAction

class QueueRemoveTask(val viewModel: FooterClickListener, val queue: ArrayList<Any>) : CompletionAction {
    override fun run() {
        if (viewModel.history2.isNotEmpty()) {
            viewModel.history2.removeAt(0)
        }
        viewModel.prepareStream(queue)
    }
}
