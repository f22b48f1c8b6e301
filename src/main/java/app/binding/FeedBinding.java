package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.feed.view.RecentFeedView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root layout, a feed view and a nested header binding. All three are required.
 */
public final class FeedBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final RecentFeedView feedView;

    /**
     * This holds another binding rather than a view, so its views are reached through that object.
     */
    @NonNull
    public final ToolbarHeaderBinding navigationBinding;

    public FeedBinding(@NonNull CoordinatorLayout rootLayout, @NonNull RecentFeedView feedView,
            @NonNull ToolbarHeaderBinding navigationBinding) {
        this.rootLayout = rootLayout;
        this.feedView = feedView;
        this.navigationBinding = navigationBinding;
    }

    /**
     * Returns rootLayout, not any view of the nested binding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
