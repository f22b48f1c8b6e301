/*
 * Holds references to a list screen's coordinator root, its empty-state block, its RecyclerView
 * and a nested toolbar header binding, all passed in through the constructor and kept in final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final LinearLayout emptyState;
    public final RecyclerView recyclerView;
    /**
     * This is a nested binding, not a View; the header's views are reached through its fields.
     */
    public final ToolbarHeaderBinding progressState;

    /**
     * No argument is checked, so a null is stored and fails only when that field is used.
     */
    public ListScreenBinding(
            CoordinatorLayout coordinator,
            LinearLayout emptyState,
            RecyclerView recyclerView,
            ToolbarHeaderBinding progressState) {
        this.coordinator = coordinator;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.progressState = progressState;
    }

    @Override
    public final View getRoot() {
        return coordinator;
    }
}
