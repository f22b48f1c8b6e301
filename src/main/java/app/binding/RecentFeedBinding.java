/*
 * Binds the feed view's inner layout from its root NestedScrollView. bind casts the root and runs
 * the private constructor, which first takes the root's parent as the RecentFeedView and then
 * fills eleven public fields by id. These eleven fields are assigned here only in that private
 * constructor. A binding made through the public two-argument constructor leaves them all null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.galraro.R;

import com.galraro.presentation.feed.view.RecentFeedView;

import androidx.viewbinding.ViewBinding;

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

    @Override
    @NonNull
    public final View getRoot() {
        return scrollRoot;
    }

    // The feed view's own layout (recent_feed), which bind reads: the scroll root that the feed
    // view hosts, its header with the see-all link, its loading, error (with retry) and empty
    // states, and the feed list.

    public ProgressBar feedProgressBar;

    public LinearLayout feedError;

    public Button feedErrorRetryButton;

    public LinearLayout noFeedItemsContainer;

    public TextView textViewNoFeedItemsDescription;

    public TextView textViewFollowMainProfile;

    public RecyclerView feedList;

    public LinearLayout layoutHeader;

    public TextView tvSeeAll;

    public ImageView imageViewDisclosure;

    public ImageView imageViewEmptyIcon;

    /**
     * Java requires the this() call first, so the parent cast runs before any lookup. If the
     * parent is another kind of ViewGroup, this throws ClassCastException. If there is no parent
     * yet, casting null yields a null feedView.
     */
    private RecentFeedBinding(@NonNull NestedScrollView scrollRoot) {
        this(scrollRoot, (RecentFeedView) scrollRoot.getParent());
        // Each lookup searches the scroll root and its descendants, so these ids must sit inside
        // recent_feed's root, not elsewhere in the feed view.
        feedProgressBar = scrollRoot.findViewById(R.id.feed_progress_bar);
        feedError = scrollRoot.findViewById(R.id.feed_error);
        feedErrorRetryButton = scrollRoot.findViewById(R.id.feed_error_retry_button);
        noFeedItemsContainer = scrollRoot.findViewById(R.id.no_feed_items_container);
        textViewNoFeedItemsDescription = scrollRoot.findViewById(R.id.text_view_no_feed_items_description);
        textViewFollowMainProfile = scrollRoot.findViewById(R.id.text_view_follow_main_profile);
        feedList = scrollRoot.findViewById(R.id.feed_list);
        layoutHeader = scrollRoot.findViewById(R.id.layout_header);
        tvSeeAll = scrollRoot.findViewById(R.id.tv_see_all);
        imageViewDisclosure = scrollRoot.findViewById(R.id.image_view_disclosure);
        imageViewEmptyIcon = scrollRoot.findViewById(R.id.image_view_empty_icon);
    }

    /** Binds recent_feed's root once the feed view has added it. */
    @NonNull
    public static RecentFeedBinding bind(@NonNull View root) {
        // root must be a NestedScrollView, or this cast throws ClassCastException before any
        // lookup.
        return new RecentFeedBinding((NestedScrollView) root);
    }
}
