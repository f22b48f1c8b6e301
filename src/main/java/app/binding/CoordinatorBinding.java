package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a root CoordinatorLayout, a RecyclerView and a Toolbar, all final and required.
 */
public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns rootLayout. The list and toolbar are reached through their own fields.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
