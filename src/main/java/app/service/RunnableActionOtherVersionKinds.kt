// Kind 1 of RunnableAction from another version of the app: an item action handed on through an
// action holder, classes that exist nowhere in this tree. No code here builds it (it builds kinds 0
// and 2). Left out of the build.
package app.service

import app.actions.ActionHolder
import app.actions.ItemActionHandler
import java.io.Serializable

class RunnableActionOtherVersionKinds(private val target: Any, private val value: Int, private val payload: Any?, private val kind: Int) {
    fun run() {
        when (kind) {
            1 -> {
                (target as ActionHolder).apply { (handler as ItemActionHandler).dispatch(value, payload as Serializable) }
            }
        }
    }
}
