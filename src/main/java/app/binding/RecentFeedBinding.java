package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.galraro.presentation.feed.view.RecentFeedView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a NestedScrollView root and a RecentFeedView, both fixed at construction.
 */
public final class RecentFeedBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollRoot;

    @NonNull
    public final RecentFeedView feedView;

    public RecentFeedBinding(@NonNull NestedScrollView scrollRoot,
            @NonNull RecentFeedView feedView) {
        this.scrollRoot = scrollRoot;
        this.feedView = feedView;
    }

    /**
     * Returns scrollRoot, never feedView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }

}
