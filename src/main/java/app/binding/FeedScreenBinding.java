/*
 * Binds a search results screen: a toolbar, a result list with its loading indicator and an
 * empty-state block, a floating action button, and texts and a frame used for selecting results.
 * inflate creates the layout detached, gathers ten child views by numeric id in one call, and
 * casts them by position into the constructor. The role-named getters then return those same
 * fields, with no further lookup.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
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

    @Override
    public final View getRoot() {
        return coordinator;
    }

    // The advanced search results screen (layout 2131558429) names these views by their roles.
    public final TextView getBtnDone() { return titleText; }
    /**
     * The getter names, not the field names, say which view the screen means: the select button is
     * subtitleText, and the select-all text is counterText.
     */
    public final TextView getBtnSelect() { return subtitleText; }
    /**
     * The frame holding the selection buttons is the container field.
     */
    public final FrameLayout getFlSelectionButtonContainer() { return container; }
    public final RecyclerView getSearchResults() { return recyclerView; }
    public final TextView getTvSelectAll() { return counterText; }
    public final AVLoadingIndicatorView getSearchProgress() { return loadingIndicator; }
    public final LinearLayout getNoSearchResultsContainer() { return emptyState; }
    /**
     * Both this getter and getSearchResults return the same RecyclerView, so an adapter set
     * through one is seen through the other.
     */
    public final RecyclerView getResultsContainer() { return recyclerView; }

    /** Inflates the advanced search results screen and binds its views by id. */
    public static FeedScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_* attributes from the XML are not applied until it
        // is attached somewhere.
        View view = inflater.inflate(2131558429, null, false);
        // The constructor below reads views[0] through views[9] against this id list in order, so
        // inserting or moving an id here shifts every later cast.
        View[] views = BindingViews.findAll(view, 2131362090, 2131362129, 2131362403, 2131362558, 2131363305, 2131363306, 2131363655, 2131363656, 2131363953, 2131364235);
        // Each cast must match the type of the view at that position. A mismatch throws
        // ClassCastException during inflate rather than later.
        return new FeedScreenBinding((CoordinatorLayout) view, (TextView) views[0], (TextView) views[1],
                (FloatingActionButton) views[2], (FrameLayout) views[3], (LinearLayout) views[4], (TextView) views[5],
                (AVLoadingIndicatorView) views[6], (RecyclerView) views[7], (Toolbar) views[8], (TextView) views[9]);
    }
}
