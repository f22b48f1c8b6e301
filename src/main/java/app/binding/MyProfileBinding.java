/*
 * Binds the profile screen, activity_myprofile: two app bars (one with the profile image and a
 * collapsing toolbar, one without), their tabs and toolbars, a ViewPager2 of pages, and the image,
 * name, bio and action views. bind looks up 23 views by id and passes them by position. The
 * constructor stores them and adds seven fields that are second names for some of those same
 * views. It then looks up twelve more views in the root by id itself. The inflate overloads and
 * getRoot follow the same pattern as the other bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galraro.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_myprofile (MyProfileActivity), in the order MyProfileCallback kind 1 builds it. MyProfileActivity
 * reads some of its views under its own names, which name the same views; the action row and its buttons are found in
 * the root, as the constructor does not take them.
 */
public final class MyProfileBinding implements ViewBinding {
    /**
     * The inflated tree that every view here comes from, and the one the constructor searches for
     * the twelve views it finds by itself.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * A TextView, bound to bottomNavViewClickArea.
     */
    @NonNull
    public final TextView bottomNavViewClickArea;

    @NonNull
    public final FrameLayout departingContainer;

    @NonNull
    public final FrameLayout dimContainer;

    @NonNull
    public final ImageView imageBottom;

    @NonNull
    public final ImageView imageTop;

    @NonNull
    public final LinearLayout layoutProfile;

    @NonNull
    public final FrameLayout layoutProfileImage;

    @NonNull
    public final LinearLayout myprofileRoot;

    /**
     * profileContainerAppBar and profileAppBar are two separate app bars; the noImage aliases
     * below point at the first one.
     */
    @NonNull
    public final AppBarLayout profileContainerAppBar;

    @NonNull
    public final View profileBottomDivider;

    @NonNull
    public final TabLayout profileContainerTabLayout;

    @NonNull
    public final Toolbar profileContainerToolBar;

    @NonNull
    public final AppBarLayout profileAppBar;

    /**
     * The collapsing layout inside the image app bar's header.
     */
    @NonNull
    public final CollapsingToolbarLayout profileContainerTopToolbarLayout;

    @NonNull
    public final ShapeableImageView profileImage;

    @NonNull
    public final ImageView profileImageBackgroundBottomChild;

    @NonNull
    public final View profileImageSpace;

    /**
     * A TabLayout despite the container name; the alias tabs refers to it.
     */
    @NonNull
    public final TabLayout profileRootContainer;

    @NonNull
    public final TextView profileScreenSubTitle;

    @NonNull
    public final TextView profileScreenTitle;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final View topDimDivider;

    @NonNull
    public final ViewPager2 viewPager2;

    /** The app bar without the profile image: profileContainerAppBar. */
    @NonNull
    public final AppBarLayout noImageAppBar;

    /** That app bar's toolbar: profileContainerToolBar. */
    @NonNull
    public final Toolbar noImageToolbar;

    /** That app bar's tabs: profileContainerTabLayout. */
    @NonNull
    public final TabLayout noImageTabs;

    /** The image app bar's tabs: profileRootContainer. */
    @NonNull
    public final TabLayout tabs;

    /** The pages of the tabs: viewPager2. */
    @NonNull
    public final ViewPager2 viewpager;

    /** The profile image, which opens the profile editor: layoutProfileImage. */
    @NonNull
    public final FrameLayout flProfileImageContainer;

    /** The content kept above the system bars: myprofileRoot. */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Found in the root by id rather than passed in; this holds for every field from here to
     * textViewUserDetails, so bind lists none of them.
     */
    @NonNull
    public final LinearLayout imageActions;

    @NonNull
    public final LinearLayout noImageActions;

    @NonNull
    public final Button buttonEditProfile;

    @NonNull
    public final Button buttonStartRadio;

    @NonNull
    public final ImageView ivPremiumRing;

    @NonNull
    public final ImageView ivPremiumBadge;

    @NonNull
    public final View viewOverlay;

    /**
     * The block holding textName, profileTick, textBio and textViewUserDetails.
     */
    @NonNull
    public final LinearLayout layoutUserDetails;

    @NonNull
    public final TextView textName;

    @NonNull
    public final ImageView profileTick;

    @NonNull
    public final TextView textBio;

    /** The user's first and last name, under the bio. */
    @NonNull
    public final TextView textViewUserDetails;

    /**
     * Takes 23 views by position, and keeps root as the rootView that getRoot returns.
     */
    public MyProfileBinding(@NonNull CoordinatorLayout root,
            @NonNull TextView bottomNavViewClickArea,
            @NonNull FrameLayout departingContainer,
            @NonNull FrameLayout dimContainer,
            @NonNull ImageView imageBottom,
            @NonNull ImageView imageTop,
            @NonNull LinearLayout layoutProfile,
            @NonNull FrameLayout layoutProfileImage,
            @NonNull LinearLayout myprofileRoot,
            @NonNull AppBarLayout profileContainerAppBar,
            @NonNull View profileBottomDivider,
            @NonNull TabLayout profileContainerTabLayout,
            @NonNull Toolbar profileContainerToolBar,
            @NonNull AppBarLayout profileAppBar,
            @NonNull CollapsingToolbarLayout profileContainerTopToolbarLayout,
            @NonNull ShapeableImageView profileImage,
            @NonNull ImageView profileImageBackgroundBottomChild,
            @NonNull View profileImageSpace,
            @NonNull TabLayout profileRootContainer,
            @NonNull TextView profileScreenSubTitle,
            @NonNull TextView profileScreenTitle,
            @NonNull Toolbar toolbar,
            @NonNull View topDimDivider,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = root;
        this.bottomNavViewClickArea = bottomNavViewClickArea;
        this.departingContainer = departingContainer;
        this.dimContainer = dimContainer;
        this.imageBottom = imageBottom;
        this.imageTop = imageTop;
        this.layoutProfile = layoutProfile;
        this.layoutProfileImage = layoutProfileImage;
        this.myprofileRoot = myprofileRoot;
        this.profileContainerAppBar = profileContainerAppBar;
        this.profileBottomDivider = profileBottomDivider;
        this.profileContainerTabLayout = profileContainerTabLayout;
        this.profileContainerToolBar = profileContainerToolBar;
        this.profileAppBar = profileAppBar;
        this.profileContainerTopToolbarLayout = profileContainerTopToolbarLayout;
        this.profileImage = profileImage;
        this.profileImageBackgroundBottomChild = profileImageBackgroundBottomChild;
        this.profileImageSpace = profileImageSpace;
        this.profileRootContainer = profileRootContainer;
        this.profileScreenSubTitle = profileScreenSubTitle;
        this.profileScreenTitle = profileScreenTitle;
        this.toolbar = toolbar;
        this.topDimDivider = topDimDivider;
        this.viewPager2 = viewPager2;
        // Each alias is the same view object as its source field; a listener or visibility set
        // under one name acts on the other as well.
        this.noImageAppBar = profileContainerAppBar;
        this.noImageToolbar = profileContainerToolBar;
        this.noImageTabs = profileContainerTabLayout;
        this.tabs = profileRootContainer;
        this.viewpager = viewPager2;
        this.flProfileImageContainer = layoutProfileImage;
        this.contentLayout = myprofileRoot;
        // findViewById here searches the root and all its descendants, so these views may sit
        // anywhere in the tree.
        this.imageActions = root.findViewById(R.id.imageActions);
        this.noImageActions = root.findViewById(R.id.noImageActions);
        this.buttonEditProfile = root.findViewById(R.id.buttonEditProfile);
        this.buttonStartRadio = root.findViewById(R.id.buttonStartRadio);
        this.ivPremiumRing = root.findViewById(R.id.ivPremiumRing);
        this.ivPremiumBadge = root.findViewById(R.id.ivPremiumBadge);
        this.viewOverlay = root.findViewById(R.id.viewOverlay);
        this.layoutUserDetails = root.findViewById(R.id.layoutUserDetails);
        this.textName = root.findViewById(R.id.textName);
        this.profileTick = root.findViewById(R.id.profileTick);
        this.textBio = root.findViewById(R.id.textBio);
        this.textViewUserDetails = root.findViewById(R.id.textViewUserDetails);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters; the root is added by hand below when
        // attachToParent is true, and a null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_myprofile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyProfileBinding bind(@NonNull View root) {
        // Here the ids match the field names, but matching is still by position. As in the other
        // bindings, a wrong view type throws ClassCastException at this call, and a swap between
        // two views of the same type goes unnoticed. The cast needs the layout root to be a
        // CoordinatorLayout.
        return new MyProfileBinding((CoordinatorLayout) root,
                root.findViewById(R.id.bottomNavViewClickArea),
                root.findViewById(R.id.departingContainer),
                root.findViewById(R.id.dimContainer),
                root.findViewById(R.id.imageBottom),
                root.findViewById(R.id.imageTop),
                root.findViewById(R.id.layoutProfile),
                root.findViewById(R.id.layoutProfileImage),
                root.findViewById(R.id.myprofileRoot),
                root.findViewById(R.id.profileContainerAppBar),
                root.findViewById(R.id.profileBottomDivider),
                root.findViewById(R.id.profileContainerTabLayout),
                root.findViewById(R.id.profileContainerToolBar),
                root.findViewById(R.id.profileAppBar),
                root.findViewById(R.id.profileContainerTopToolbarLayout),
                root.findViewById(R.id.profileImage),
                root.findViewById(R.id.profileImageBackgroundBottomChild),
                root.findViewById(R.id.profileImageSpace),
                root.findViewById(R.id.profileRootContainer),
                root.findViewById(R.id.profileScreenSubTitle),
                root.findViewById(R.id.profileScreenTitle),
                root.findViewById(R.id.toolbar),
                root.findViewById(R.id.topDimDivider),
                root.findViewById(R.id.viewPager2));
    }
}
