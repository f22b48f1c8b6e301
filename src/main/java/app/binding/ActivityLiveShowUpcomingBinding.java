/*
 * Binds the upcoming live show screen's views, which come from two sources. bind looks up sixteen
 * views and passes them to the constructor. The constructor itself looks up nine more directly in
 * root: the header views plus the upcoming section's error, progress, see-all, arrow and header
 * views, and the background. A binding made through the public constructor therefore carries them
 * too. Two fields are second names for views passed in: liveShowUpcomingList is rvProducts and
 * scrollView is nsvContent. inflate loads activity_live_show_upcoming and routes through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

/** Binding of activity_live_show_upcoming. */
public final class ActivityLiveShowUpcomingBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView ivCoverImage;

    @NonNull
    public final LinearLayout layoutError;

    @NonNull
    public final LinearLayout liveShowUpcomingContainer;

    @NonNull
    public final Button liveShowUpcomingErrorRetryButton;

    @NonNull
    public final TextView liveShowUpcomingTitle;

    @NonNull
    public final TextView liveShowUpcomingViewMore;

    @NonNull
    public final AVLoadingIndicatorView loadingView;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RecyclerView rvProducts;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout headerContent;

    /** The upcoming-shows section and backdrop the screen's callbacks load and tint. */
    @NonNull public final RecyclerView liveShowUpcomingList;
    /**
     * liveShowUpcomingError comes from live_show_upcoming_error and layoutError from layout_error;
     * a view has only one id, so these are two different views.
     */
    @NonNull public final LinearLayout liveShowUpcomingError;
    /**
     * A plain ProgressBar, separate from the AVLoadingIndicatorView held in loadingView.
     */
    @NonNull public final ProgressBar liveShowUpcomingProgressBar;
    @NonNull public final TextView tvSeeAllLiveShowUpcoming;
    @NonNull public final ImageView ivLiveShowUpcomingNavigationArrow;
    @NonNull public final LinearLayout liveShowUpcomingHeader;
    @NonNull public final ImageView ivBackground;
    @NonNull public final NestedScrollView scrollView;

    public ActivityLiveShowUpcomingBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar, @NonNull ImageView ivCoverImage,
            @NonNull LinearLayout layoutError, @NonNull LinearLayout liveShowUpcomingContainer,
            @NonNull Button liveShowUpcomingErrorRetryButton,
            @NonNull TextView liveShowUpcomingTitle, @NonNull TextView liveShowUpcomingViewMore,
            @NonNull AVLoadingIndicatorView loadingView, @NonNull NestedScrollView nsvContent,
            @NonNull RecyclerView rvProducts, @NonNull Toolbar toolbar, @NonNull TextView tvDay,
            @NonNull TextView tvDescription, @NonNull TextView tvMonth, @NonNull TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = root;
        // Looked up in root's whole subtree here rather than in bind, so the constructor needs
        // root to be the full inflated layout, not just some container.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        // findViewById is generic, so its result is cast to each field's type at assignment; a
        // view of another type under that id throws ClassCastException when the binding is built.
        this.headerContent = root.findViewById(R.id.header_content);
        // The upcoming items' shelf: the products list under the name the callbacks fill it by.
        this.liveShowUpcomingList = rvProducts;
        this.liveShowUpcomingError = root.findViewById(R.id.live_show_upcoming_error);
        this.liveShowUpcomingProgressBar = root.findViewById(R.id.live_show_upcoming_progress_bar);
        this.tvSeeAllLiveShowUpcoming = root.findViewById(R.id.tv_see_all_live_show_upcoming);
        this.ivLiveShowUpcomingNavigationArrow = root.findViewById(R.id.iv_live_show_upcoming_navigation_arrow);
        this.liveShowUpcomingHeader = root.findViewById(R.id.live_show_upcoming_header);
        this.ivBackground = root.findViewById(R.id.iv_background);
        // Same NestedScrollView object as nsvContent; scrolling, or listeners set through either
        // name, act on one view.
        this.scrollView = nsvContent;
        this.appBar = appBar;
        this.ivCoverImage = ivCoverImage;
        this.layoutError = layoutError;
        this.liveShowUpcomingContainer = liveShowUpcomingContainer;
        this.liveShowUpcomingErrorRetryButton = liveShowUpcomingErrorRetryButton;
        this.liveShowUpcomingTitle = liveShowUpcomingTitle;
        this.liveShowUpcomingViewMore = liveShowUpcomingViewMore;
        this.loadingView = loadingView;
        this.nsvContent = nsvContent;
        this.rvProducts = rvProducts;
        this.toolbar = toolbar;
        this.tvDay = tvDay;
        this.tvDescription = tvDescription;
        this.tvMonth = tvMonth;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveShowUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root keeps only its XML layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveShowUpcomingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root that bind needs; parent
        // only contributes layout params.
        View root = inflater.inflate(R.layout.activity_live_show_upcoming, parent, false);
        // parent must be non-null on this path, since the root is added to it by hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveShowUpcomingBinding bind(@NonNull View root) {
        // Arguments follow constructor order. bind's sixteen lookups, the constructor's nine
        // lookups and its two aliases together fill all 27 public fields.
        return new ActivityLiveShowUpcomingBinding((CoordinatorLayout) root,
                root.findViewById(R.id.app_bar), root.findViewById(R.id.iv_cover_image),
                root.findViewById(R.id.layout_error),
                root.findViewById(R.id.live_show_upcoming_container),
                root.findViewById(R.id.live_show_upcoming_error_retry_button),
                root.findViewById(R.id.live_show_upcoming_title),
                root.findViewById(R.id.live_show_upcoming_view_more),
                root.findViewById(R.id.loading_view), root.findViewById(R.id.nsv_content),
                root.findViewById(R.id.rv_products), root.findViewById(R.id.toolbar),
                root.findViewById(R.id.tv_day), root.findViewById(R.id.tv_description),
                root.findViewById(R.id.tv_month), root.findViewById(R.id.tv_time),
                root.findViewById(R.id.tv_title));
    }
}
