/*
 * Holds the content screen's views: a scroll view, the ContentView inside it, a floating action
 * button and a pull to refresh layout. It also holds the toolbar header as a nested binding.
 * inflate is the only factory. It creates activity_content with no parent, finds each child by id
 * and builds the toolbar binding with ToolbarHeaderBinding.bind from the view with id
 * toolbar_view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.contents.view.ContentView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View references of the content screen (activity_content, ContentActivity): the scrolling
 * content with its pull to refresh, the floating button and the toolbar header.
 */
public final class ContentBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final ContentView contentView;

    @NonNull
    public final FloatingActionButton actionButton;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * A nested binding, not a view. Callers reach the toolbar header's parts through it instead of
     * through this class.
     */
    @NonNull
    public final ToolbarHeaderBinding toolbar;

    public ContentBinding(@NonNull CoordinatorLayout rootView, @NonNull NestedScrollView contentScrollView,
            @NonNull ContentView contentView, @NonNull FloatingActionButton actionButton,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ToolbarHeaderBinding toolbar) {
        this.rootView = rootView;
        this.contentScrollView = contentScrollView;
        this.contentView = contentView;
        this.actionButton = actionButton;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_content, null, false);
        // The ids follow the constructor order: button_9 becomes actionButton and refresh_layout
        // becomes swipeRefresh. Because findViewById is generic, a swapped id here compiles and
        // fails only at run time with a ClassCastException.
        return new ContentBinding((CoordinatorLayout) root, root.findViewById(R.id.scroll_view),
                root.findViewById(R.id.content_view), root.findViewById(R.id.button_9),
                root.findViewById(R.id.refresh_layout), ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_view)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
