/*
 * Collects the podcast host screen's views: the collapsing app bar header, host art and title,
 * tabs with their underline, the page pager and the bottom navigation. inflate inflates the layout
 * and, if asked, adds it to a parent; bind then finds the main views by id and passes them to the
 * shorter constructor. That constructor looks up the collapsing toolbar and art container under
 * root and forwards to the full one. The full constructor looks up three more header views itself,
 * so both paths need root to hold the whole layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_podcast_host. */
public final class ActivityPodcastHostBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final View bottomNav;

    /** The collapsing header and the box around the host's art, which the header's margins move. */
    public final CollapsingToolbarLayout collapsingToolbar;

    public final LinearLayout hostArtContainer;

    @NonNull
    public final ImageView hostImage;

    @NonNull
    public final TabLayout hostTabs;

    @NonNull
    public final View tabUnderline;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    /** The collapsing header's views, which ToolbarOffsetListener fades as the app bar scrolls. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout headerContent;

    public ActivityPodcastHostBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar, @NonNull View bottomNav,
            @NonNull ImageView hostImage, @NonNull TabLayout hostTabs, @NonNull View tabUnderline,
            @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewPager) {
        // The full constructor takes its arguments in a different order: toolbar before titleText,
        // and bottomNav after both. This call matches that order.
        this(root, appBar, root.findViewById(R.id.collapsing_toolbar), hostImage,
                root.findViewById(R.id.host_art_container), hostTabs, tabUnderline, toolbar, titleText,
                bottomNav, viewPager);
    }

    /** The views in the order the host screen's own inflation (PodcastHostInitializer) finds them. */
    public ActivityPodcastHostBinding(@NonNull CoordinatorLayout root,
            @NonNull AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView hostImage, LinearLayout hostArtContainer, @NonNull TabLayout hostTabs,
            @NonNull View tabUnderline, @NonNull Toolbar toolbar, @NonNull TextView titleText,
            @NonNull View bottomNav, @NonNull ViewPager2 viewPager) {
        this.rootView = root;
        this.collapsingToolbar = collapsingToolbar;
        this.hostArtContainer = hostArtContainer;
        // These are looked up whichever constructor is used. Callers of the full constructor
        // cannot supply them; they always come from root.
        this.appBarBackground = root.findViewById(R.id.app_bar_background);
        this.overlay = root.findViewById(R.id.overlay);
        this.headerContent = root.findViewById(R.id.header_content);
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.hostImage = hostImage;
        this.hostTabs = hostTabs;
        this.tabUnderline = tabUnderline;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    /** The header artwork under the name the offset listener reads. */
    @NonNull
    public ImageView getIvArtwork() {
        return hostImage;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPodcastHostBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPodcastHostBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent always reaches the inflater as false and the add is done by hand. That
        // way the inflater returns the layout's own root rather than the parent, which bind then
        // casts; a given parent still supplies layout params. A true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.activity_podcast_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPodcastHostBinding bind(@NonNull View root) {
        // The cast requires the top view to be a CoordinatorLayout; the looked-up views are passed
        // in the short constructor's order.
        return new ActivityPodcastHostBinding((CoordinatorLayout) root,
                root.findViewById(R.id.app_bar), root.findViewById(R.id.bottom_nav),
                root.findViewById(R.id.host_image), root.findViewById(R.id.host_tabs),
                root.findViewById(R.id.tab_underline), root.findViewById(R.id.title_text),
                root.findViewById(R.id.toolbar), root.findViewById(R.id.view_pager));
    }
}
