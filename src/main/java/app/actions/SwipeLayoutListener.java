/*
 * Whenever a swipe row opens, closes every other open row through the adapter's item manager, so
 * at most one row stays open. The variant picks which adapter type the adapter is cast to before
 * its item manager is reached.
 */
package app.actions;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;

import entries.EntrySwipeAdapter;

import items.ItemSwipeAdapter;

import lists.ListSwipeAdapter;

/** Keeps only one row open at a time in the owning swipe adapter. */
public final class SwipeLayoutListener extends SimpleSwipeListener {
    /**
     * Selects the cast in onOpen: -1 means none, 0 means MessageAdapter, 1 means
     * EntrySwipeAdapter, 2 means ListSwipeAdapter, and any other value means ItemSwipeAdapter.
     */
    public final int variant;
    public final RecyclerSwipeAdapter adapter;

    public SwipeLayoutListener(RecyclerSwipeAdapter adapter, int variant) {
        super();
        this.variant = variant;
        this.adapter = adapter;
    }

    /** For a plain swipe adapter (the track list's), which needs no cast: variant -1. */
    public SwipeLayoutListener(RecyclerSwipeAdapter adapter) {
        this(adapter, -1);
    }

    @Override
    public final void onOpen(SwipeLayout layout) {
        switch (variant) {
            case -1:
                adapter.mItemManger.closeAllExcept(layout);
                return;
            case 0:
                ((MessageAdapter) adapter).mItemManger.closeAllExcept(layout);
                return;
            case 1:
                ((EntrySwipeAdapter) adapter).mItemManger.closeAllExcept(layout);
                return;
            case 2:
                ((ListSwipeAdapter) adapter).mItemManger.closeAllExcept(layout);
                return;
            // A variant outside -1 to 2 whose adapter is not an ItemSwipeAdapter throws
            // ClassCastException here.
            default:
                ((ItemSwipeAdapter) adapter).mItemManger.closeAllExcept(layout);
                return;
        }
    }
}
