/*
 * Inflates or wraps the search category screen and checks that each required child exists before
 * building the binding. If one is absent, it fails early with that view's resource name. inflate
 * passes a tree inflated without a parent to bind, which runs five lookups in a fixed order and
 * wraps the toolbar child in a ToolbarHeaderBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of the search category screen (layout 2131558489): the empty-results message, the progress
 * indicator, the results list and the toolbar.
 */
public final class SearchCategoryBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout noSearchResultsContainer;

    @NonNull
    public final TextView noSearchResultsTitle;

    @NonNull
    public final AVLoadingIndicatorView searchProgress;

    @NonNull
    public final RecyclerView searchResults;

    @NonNull
    public final ToolbarHeaderBinding toolbar;

    public SearchCategoryBinding(@NonNull CoordinatorLayout root, @NonNull LinearLayout noSearchResultsContainer,
            @NonNull TextView noSearchResultsTitle, @NonNull AVLoadingIndicatorView searchProgress,
            @NonNull RecyclerView searchResults, @NonNull ToolbarHeaderBinding toolbar) {
        this.root = root;
        this.noSearchResultsContainer = noSearchResultsContainer;
        this.noSearchResultsTitle = noSearchResultsTitle;
        this.searchProgress = searchProgress;
        this.searchResults = searchResults;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(2131558489, null, false));
    }

    @NonNull
    public static SearchCategoryBinding bind(@NonNull View view) {
        // missingId always names the lookup in progress: it is set just before each
        // findChildViewById, so when a check fails it still holds that id.
        int missingId = 2131363305;
        LinearLayout container = ViewBindings.findChildViewById(view, 2131363305);
        // Each lookup runs only if the previous one succeeded, so the first absent view stops the
        // chain. For example, if the container and title are found but the progress view is
        // absent, missingId is 2131363655 when the throw is reached.
        if (container != null) {
            missingId = 2131363306;
            TextView title = ViewBindings.findChildViewById(view, 2131363306);
            if (title != null) {
                missingId = 2131363655;
                AVLoadingIndicatorView progress = ViewBindings.findChildViewById(view, 2131363655);
                if (progress != null) {
                    missingId = 2131363656;
                    RecyclerView results = ViewBindings.findChildViewById(view, 2131363656);
                    if (results != null) {
                        missingId = 2131363958;
                        View toolbarView = ViewBindings.findChildViewById(view, 2131363958);
                        if (toolbarView != null) {
                            // Only a complete chain of lookups reaches this line. The toolbar
                            // child is wrapped in its own ToolbarHeaderBinding, and the root cast
                            // fails with ClassCastException if the root is not a
                            // CoordinatorLayout.
                            return new SearchCategoryBinding((CoordinatorLayout) view, container, title, progress,
                                    results, ToolbarHeaderBinding.bind(toolbarView));
                        }
                    }
                }
            }
        }
        // getResourceName turns the number into its resource name for the message, so the binding
        // fails with a NullPointerException instead of being built with null fields.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }

    /**
     * The screen's container under its toolbar (the results list), which the root's insets pass
     * hands the window insets on to; the root itself would take them back to that pass.
     */
    @NonNull
    public View getContainer() {
        return searchResults;
    }
}
