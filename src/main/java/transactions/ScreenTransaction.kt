/*
 * Queues fragment changes and applies them all in one FragmentManager transaction, and reads the
 * animation fields only when commit runs.
 */
package transactions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** One change of a screen's fragments, with its animations: op 1 adds, 2 replaces. */
class ScreenTransaction(private val fragmentManager: FragmentManager) {
    var enterAnim = 0
    var exitAnim = 0
    var popEnterAnim = 0
    var popExitAnim = 0
    /**
     * Each entry holds the container id, the fragment, and its tag paired with its op, and entries
     * are applied in the order they were added.
     */
    private val changes = ArrayList<Triple<Int, Fragment, Pair<String?, Int>>>()

    fun add(containerId: Int, fragment: Fragment, tag: String?, op: Int) {
        changes += Triple(containerId, fragment, tag to op)
    }

    fun commit(allowStateLoss: Boolean) {
        val transaction = fragmentManager.beginTransaction().setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
        // Any op other than 2 adds the fragment, not only op 1.
        changes.forEach { (id, fragment, tagOp) ->
            if (tagOp.second == 2) transaction.replace(id, fragment, tagOp.first) else transaction.add(id, fragment, tagOp.first)
        }
        // A plain commit fails once the activity's state has been saved, while allowStateLoss
        // commits anyway.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
    }
}
