/*
 * Only stores view references; it neither inflates nor searches by id, so FeedTabsView must find
 * every view first and pass each one in. There is no separate root field: sectionContainer doubles
 * as the root that getRoot returns.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.google.android.material.tabs.TabLayout;

/**
 * View references of the feed tabs page (layout_feed_tabs_view), in the order FeedTabsView looks
 * them up: the root section container, the suggested-users section and its list, the reposted
 * shelf, and the tabs with their pager.
 */
public final class FeedTabsBinding implements ViewBinding {
    /**
     * Also the binding's root, since no rootView field exists.
     */
    @NonNull
    public final LinearLayout sectionContainer;

    @NonNull
    public final ImageView ivSeeAllArrow;

    @NonNull
    public final LinearLayout llSectionSuggestedUser;

    @NonNull
    public final LinearLayout llSuggestedUserHeader;

    /**
     * Typed as the app's FadingEdgeRecyclerView, while repostedByYouList is a plain RecyclerView,
     * so a call that needs the fading-edge type works only on this list.
     */
    @NonNull
    public final FadingEdgeRecyclerView recyclerViewSuggestedUsers;

    @NonNull
    public final RecyclerView repostedByYouList;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView textViewSuggestedUsersHeader;

    @NonNull
    public final TextView tvSeeAll;

    @NonNull
    public final FrameLayout verticalSuggestedUserTitleContainer;

    /**
     * A ViewPager2 held next to tabLayout; this class stores both but does not link them.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Parameters follow the field order. Several share a type, such as the three LinearLayouts and
     * the two TextViews, so swapped arguments still compile and store the wrong view under each
     * name.
     */
    public FeedTabsBinding(@NonNull LinearLayout sectionContainer, @NonNull ImageView ivSeeAllArrow,
            @NonNull LinearLayout llSectionSuggestedUser, @NonNull LinearLayout llSuggestedUserHeader,
            @NonNull FadingEdgeRecyclerView recyclerViewSuggestedUsers,
            @NonNull RecyclerView repostedByYouList, @NonNull NestedScrollView scrollView,
            @NonNull TabLayout tabLayout, @NonNull TextView textViewSuggestedUsersHeader,
            @NonNull TextView tvSeeAll, @NonNull FrameLayout verticalSuggestedUserTitleContainer,
            @NonNull ViewPager2 viewPager) {
        this.sectionContainer = sectionContainer;
        this.ivSeeAllArrow = ivSeeAllArrow;
        this.llSectionSuggestedUser = llSectionSuggestedUser;
        this.llSuggestedUserHeader = llSuggestedUserHeader;
        this.recyclerViewSuggestedUsers = recyclerViewSuggestedUsers;
        this.repostedByYouList = repostedByYouList;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.textViewSuggestedUsersHeader = textViewSuggestedUsersHeader;
        this.tvSeeAll = tvSeeAll;
        this.verticalSuggestedUserTitleContainer = verticalSuggestedUserTitleContainer;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and sectionContainer are the same object.
        return sectionContainer;
    }
}
