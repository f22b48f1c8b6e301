/*
 * Binds a list screen with a toolbar header, a loading indicator, an error block with a retry
 * button, an empty-state block and a RecyclerView. inflate creates the layout detached, looks the
 * views up by id, and binds the toolbar as a nested binding. The getters expose the same fields
 * under the screen's own names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.galraro.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class ListFooterBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final LinearLayout headerRow;
    public final LinearLayout emptyState;
    public final AVLoadingIndicatorView loadingIndicator;
    public final Button retryButton;
    public final RecyclerView recyclerView;
    /**
     * This is another binding rather than a View, created by ToolbarHeaderBinding.bind from the
     * toolbar view.
     */
    public final ToolbarHeaderBinding progressState;

    /**
     * No argument is checked, so a null passed in is stored as it is.
     */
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

    // The views under the names the artists-by-tag screen reads them by.

    public RecyclerView getRvArtists() {
        return recyclerView;
    }

    public AVLoadingIndicatorView getProgressBar() {
        // The screen's progress bar is the loadingIndicator field.
        return loadingIndicator;
    }

    public LinearLayout getLlArtistsEmpty() {
        return emptyState;
    }

    public LinearLayout getLayoutLoadingError() {
        // headerRow holds the view with id layout_loading_error, so this getter and that field
        // reach the same block.
        return headerRow;
    }

    /** Inflates the artists-by-tag screen (activity_artist_by_set_tag) with its toolbar header. */
    public static ListFooterBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is returned unattached and its XML layout params stay unapplied
        // until it is added somewhere.
        View root = inflater.inflate(R.layout.activity_artist_by_set_tag, null, false);
        // None of these lookups is null-checked, so an id missing from the layout leaves its field
        // null. ToolbarHeaderBinding.bind receives whatever findViewById returned for
        // toolbar_view, a null included.
        return new ListFooterBinding((CoordinatorLayout) root, root.findViewById(R.id.layout_loading_error),
                root.findViewById(R.id.ll_artists_empty), root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.retry_button), root.findViewById(R.id.rv_artists),
                ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_view)));
    }
}
