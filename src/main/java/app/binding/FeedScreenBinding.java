package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a feed screen, set once in the constructor. Every field is final, so a
 * different layout needs a new binding object rather than reassigned fields.
 */
public final class FeedScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final TextView titleText;
    public final TextView subtitleText;
    public final FloatingActionButton fab;
    public final FrameLayout container;
    public final LinearLayout emptyState;
    public final TextView emptyText;
    public final AVLoadingIndicatorView loadingIndicator;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final TextView counterText;

    public FeedScreenBinding(
            CoordinatorLayout coordinator,
            TextView titleText,
            TextView subtitleText,
            FloatingActionButton fab,
            FrameLayout container,
            LinearLayout emptyState,
            TextView emptyText,
            AVLoadingIndicatorView loadingIndicator,
            RecyclerView recyclerView,
            Toolbar toolbar,
            TextView counterText) {
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.fab = fab;
        this.container = container;
        this.emptyState = emptyState;
        this.emptyText = emptyText;
        this.loadingIndicator = loadingIndicator;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.counterText = counterText;
    }

    /**
     * Callers get the coordinator as the root view. The other views are reached through the public
     * fields.
     */
    @Override
    public final View getRoot() {
        return coordinator;
    }
}
