/*
 * Holds the feed screen's coordinator root, its RecentFeedView and a nested binding for the
 * toolbar header. inflate builds activity_feed without a parent. It then finds the feed view by
 * the id r and builds the header binding from the toolbar_view child.
 */
package app.binding;

import android.view.View;
import com.galraro.R;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.feed.view.RecentFeedView;

import androidx.viewbinding.ViewBinding;

public final class FeedBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecentFeedView feedView;

    @NonNull
    public final ToolbarHeaderBinding navigationBinding;

    public FeedBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RecentFeedView feedView,
            @NonNull ToolbarHeaderBinding navigationBinding) {
        this.rootLayout = rootLayout;
        this.feedView = feedView;
        this.navigationBinding = navigationBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates the feed screen (activity_feed) with its feed view and toolbar header. */
    @NonNull
    public static FeedBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_feed, null, false);
        // The root must be a CoordinatorLayout and r must name a RecentFeedView, or the casts
        // throw ClassCastException. A null parent leaves the root's layout_ attributes unapplied.
        return new FeedBinding((CoordinatorLayout) root, root.findViewById(R.id.r),
                ToolbarHeaderBinding.bind(root.findViewById(R.id.toolbar_view)));
    }
}
