/*
 * Horizontal LinearLayoutManager that only subclasses can create. It fixes both extra layout space
 * entries at 1 and, in Z, swaps the item chosen by super for that item's descendant sharing the
 * focused view's id. findRecyclerItem climbs from any view to the RecyclerView item holding it,
 * and e0 combines that item with its focusable children.
 */
package com.galraro.presentation.common

import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.views.ViewChildrenSequence

open class TvListLinearLayoutManager protected constructor() : LinearLayoutManager(HORIZONTAL) {

    /**
     * Both slots get 1 whatever the state, so the array must hold at least two entries.
     */
    final override fun L0(
            state: State,
            extraLayoutSpace: IntArray) {
        extraLayoutSpace[0] = 1
        extraLayoutSpace[1] = 1
    }

    // Prefer the view inside the found item that has the same id as the focused view
    final override fun Z(
            focused: View,
            i: Int,
            recycler: Recycler,
            state: State): View? {
        val result = super.Z(focused, i, recycler, state)
        if (result == null) {
            return null
        }
        // findViewById can also match the item itself. When no view in it carries the focused id,
        // the item from super is returned unchanged.
        if (result is ViewGroup) {
            val redirect = result.findViewById<View>(focused.id)
            if (redirect != null) {
                return redirect
            }
        }
        return result
    }

    // Never intercepts the focus search; the default search always runs
    final override fun e0(focused: View, i: Int): View? {
        val current: View = findRecyclerItem(focused)
        val adapterPos: Int = LayoutManager.L(
                current)
        val topmostFocusables = getFirstChildren(current).toList()
        if (if (i != View.FOCUS_LEFT) i != View.FOCUS_RIGHT || focused.equals(topmostFocusables.lastOrNull())
                else focused.equals(topmostFocusables.firstOrNull())) {
            val orientation = this.p
            if ((orientation != HORIZONTAL && adapterPos != 0 || i != View.FOCUS_UP)
                    && (orientation != HORIZONTAL && adapterPos != G() - 1 || i != View.FOCUS_DOWN)) {
                val orientation1 = this.p
                if ((orientation1 != VERTICAL && adapterPos != 0 || i != View.FOCUS_LEFT)
                        && orientation1 != VERTICAL) {
                    G()
                }
            }
        }
        return null
    }

    /**
     * Lazily keeps only the views from ViewChildrenSequence(view, 0) whose id is in MediaItemView
     * FOCUS_IDS, in the order that sequence yields them.
     */
    private fun getFirstChildren(view: View): Sequence<View> {
        return ViewChildrenSequence(view, 0).filter { v ->
            when (v.id) {
                in MediaItemView.Companion.FOCUS_IDS -> true
                else -> false
            }
        }
    }

    companion object {
        @JvmStatic
        fun findRecyclerItem(view: View): View {
            return if (view.parent is RecyclerView) {
                view
            } else findRecyclerItem(view.parent as View)
        }
    }
}
