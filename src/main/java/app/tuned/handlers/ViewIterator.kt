/*
 * Iterates views in one of three modes, fixed by the constructor used. Mode 0 walks
 * ChildViewIterator output depth-first. Mode 1 starts from a view's children and queues the
 * children of each group to visit later. The remaining mode maps a TransformingSequence through
 * its transformer. source holds the parent stack, the queue or the sequence, and current is the
 * iterator being drained. viewTreeTraversal uses mode 0 after yielding the root.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tuned.handlers

import android.view.View
import android.view.ViewGroup
import app.common.ChildViewIterator
import app.views.ViewChildrenSequence
import java.util.ArrayList
import java.util.NoSuchElementException
import kotlin.sequences.Sequence
import kotlin.sequences.TransformingSequence

internal class ViewIterator : Iterator<Any?> {
    private val kind: Int
    private val source: Any
    private var current: Iterator<Any?>

    /** Iterates the wrapped sequence and emits each element through its transformer. */
    constructor(sequence: TransformingSequence<*, *>) {
        kind = 2
        source = sequence
        current = sequence.sequence.iterator()
    }

    /** Iterates the children of [view]; nested view groups are queued as further sequences. */
    constructor(view: View) {
        kind = 1
        // Mode 1 starts with the view's children, not with the view itself.
        val tail: ArrayList<Sequence<View>> = arrayListOf(ViewChildrenSequence(view, 1))
        if (tail.isEmpty()) throw NoSuchElementException()
        source = tail
        // Taking the last element makes the list act as a stack, so the most recently queued
        // sequence comes next.
        current = tail.removeAt(tail.size - 1).iterator()
    }

    /** Depth-first walk; `source` is the stack of parent iterators. */
    constructor(children: ChildViewIterator) {
        kind = 0
        source = ArrayList<Iterator<Any?>>()
        current = children
    }

    public override fun hasNext(): Boolean = when (kind) {
        2, 0 -> current.hasNext()
        // When the current iterator runs out, continue with the last queued sequence.
        else -> {
            if (!current.hasNext()) {
                val s = @Suppress("UNCHECKED_CAST") (source as ArrayList<Sequence<View>>)
                if (!s.isEmpty()) {
                    if (!s.isEmpty()) {
                        current = s.removeAt(s.size - 1).iterator()
                    } else {
                        throw NoSuchElementException()
                    }
                }
            }
            current.hasNext()
        }
    }

    public override fun next(): Any? {
        return when (kind) {
            0 -> {
                val element = current.next()
                val view = element as View
                // A group with children is entered at once, so the order is pre-order: a root with
                // children A (holding A1) and B yields A, A1, B.
                val descend: Iterator<Any?>? = if (view is ViewGroup) ChildViewIterator(view, 6) else null
                val s = @Suppress("UNCHECKED_CAST") (source as ArrayList<Iterator<Any?>>)
                if (descend != null && descend.hasNext()) {
                    // The parent iterator is pushed so that its remaining siblings continue after
                    // the subtree.
                    s.add(current)
                    current = descend
                } else {
                    // Exhausted iterators are popped until one has elements or the stack is empty,
                    // so hasNext stays correct.
                    while (!current.hasNext() && !s.isEmpty()) {
                        current = s.last()
                        s.removeLast()
                    }
                }
                element
            }

            1 -> {
                // Calling hasNext first swaps an exhausted current for the next queued sequence.
                if (!hasNext()) throw NoSuchElementException()
                // Queue the children of a non-empty view group for later.
                val element = current.next() as View
                if (element is ViewGroup && element.childCount > 0) {
                    val s = @Suppress("UNCHECKED_CAST") (source as ArrayList<Sequence<View>>)
                    // Children are queued instead of entered: with groups A (holding A1) and B
                    // (holding B1), the order is A, B, B1, A1.
                    s.add(ViewChildrenSequence(element, 1))
                }
                element
            }

            else -> {
                // The transformer runs once per next, on a single source element.
                @Suppress("UNCHECKED_CAST") (source as TransformingSequence<Any?, Any?>).transformer(current.next())
            }
        }
    }
}
