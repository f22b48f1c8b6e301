package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

/**
 * List screen with a header row, an empty state, a loader and a retry button. progressState is a
 * nested binding, not a view, and getRoot returns the coordinator rather than that binding's root.
 */
public final class ListFooterBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final LinearLayout headerRow;
    public final LinearLayout emptyState;
    public final AVLoadingIndicatorView loadingIndicator;
    public final Button retryButton;
    public final RecyclerView recyclerView;
    public final ToolbarHeaderBinding progressState;

    public ListFooterBinding(
            CoordinatorLayout coordinator,
            LinearLayout headerRow,
            LinearLayout emptyState,
            AVLoadingIndicatorView loadingIndicator,
            Button retryButton,
            RecyclerView recyclerView,
            ToolbarHeaderBinding progressState) {
        this.coordinator = coordinator;
        this.headerRow = headerRow;
        this.emptyState = emptyState;
        this.loadingIndicator = loadingIndicator;
        this.retryButton = retryButton;
        this.recyclerView = recyclerView;
        this.progressState = progressState;
    }

    @Override
    public final View getRoot() {
        return coordinator;
    }
}
