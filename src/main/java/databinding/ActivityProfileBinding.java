/*
 * Holds typed references to the profile screen's views. bind looks up thirteen views by id and
 * passes them, with the root, to the public constructor, which also finds five header views
 * itself; inflate inflates activity_profile and hands the root to bind. Besides the four header
 * views that the album, artist and playlist bindings also find, this one finds headerActions.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_profile. */
public final class ActivityProfileBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the inflated view to CoordinatorLayout to fill it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout bottomNav;

    /**
     * A Button with id button_follow, separate from followButton below, which is an ImageView with
     * id follow_button; the two are distinct views.
     */
    @NonNull
    public final Button buttonFollow;

    @NonNull
    public final FrameLayout flBracketContainer;

    @NonNull
    public final FrameLayout flFollowButtonContainer;

    @NonNull
    public final ImageView followButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final View tabUnderline;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView userProfileArt;

    @NonNull
    public final ImageView userProfileArtOverlay;

    @NonNull
    public final ViewPager2 viewPager;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout artworkContainer;

    @NonNull
    public final FrameLayout headerContent;

    /**
     * Found only in this binding, alongside the four header views the other collapsing screens
     * also look up.
     */
    @NonNull
    public final LinearLayout headerActions;

    /**
     * Each passed view is stored as given; the header views instead come from lookups under root,
     * so root must contain app_bar_background, overlay, artwork_container, header_content and
     * header_actions.
     */
    public ActivityProfileBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout bottomNav, @NonNull Button buttonFollow,
            @NonNull FrameLayout flBracketContainer, @NonNull FrameLayout flFollowButtonContainer,
            @NonNull ImageView followButton, @NonNull ImageView shareButton,
            @NonNull View tabUnderline, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
            @NonNull ImageView userProfileArt, @NonNull ImageView userProfileArtOverlay,
            @NonNull ViewPager2 viewPager) {
        this.rootView = root;
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.artworkContainer = root.findViewById(R.id.artwork_container);
        this.headerContent = root.findViewById(R.id.header_content);
        this.headerActions = root.findViewById(R.id.header_actions);
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.buttonFollow = buttonFollow;
        this.flBracketContainer = flBracketContainer;
        this.flFollowButtonContainer = flFollowButtonContainer;
        this.followButton = followButton;
        this.shareButton = shareButton;
        this.tabUnderline = tabUnderline;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.userProfileArt = userProfileArt;
        this.userProfileArtOverlay = userProfileArtOverlay;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent shapes only the layout params; with attach set to false, the root is added once
        // below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View root) {
        // Arguments must follow the constructor's order; several share a type (followButton,
        // shareButton, userProfileArt and userProfileArtOverlay are all ImageView), so a swap
        // would compile but bind the wrong views.
        return new ActivityProfileBinding((CoordinatorLayout) root,
                root.findViewById(R.id.app_bar), root.findViewById(R.id.bottom_nav),
                root.findViewById(R.id.button_follow),
                root.findViewById(R.id.fl_bracket_container),
                root.findViewById(R.id.fl_follow_button_container),
                root.findViewById(R.id.follow_button), root.findViewById(R.id.share_button),
                root.findViewById(R.id.tab_underline), root.findViewById(R.id.tabs),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.user_profile_art),
                root.findViewById(R.id.user_profile_art_overlay),
                root.findViewById(R.id.view_pager));
    }
}
