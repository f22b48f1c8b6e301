package app.tuned.handlers

import android.view.View
import android.view.ViewGroup
import app.common.ChildViewIterator

/**
 * Emits every View in a subtree: the root first, then, if the root is a ViewGroup,
 * all of its descendants depth-first.
 */
internal fun viewTreeTraversal(root: View): Sequence<View> = sequence {
    // The root is emitted even when it is not a ViewGroup.
    yield(root)
    if (root is ViewGroup) {
        // The cast holds only because every element yielded is a View.
        @Suppress("UNCHECKED_CAST")
        yieldAll(ViewIterator(ChildViewIterator(root, 6)) as Iterator<View>)
    }
}
