/*
 * Binds live_channel, whose CoordinatorLayout root holds a collapsing header above a scroll view
 * with the channel's texts and the show lists. The inflate overloads hand the root to bind, which
 * only calls the private constructor; every lookup happens there. Several fields are second names
 * for views already found, so one view can be reached under two names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * View references of the live channel screen (live_channel): the collapsing art and toolbar, the
 * channel's title and description, and today's and the upcoming shows with their loading, error
 * and empty states. The presenter reads the two lists as rvLiveShows and rvUpcomingLiveShows.
 */
public final class LiveChannelBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final AppBarLayout liveChannelAppBar;

    @NonNull
    public final ImageView liveChannelArt;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout contentRoot;

    @NonNull
    public final TextView channelTitle;

    @NonNull
    public final ExpandableTextView expandableText;

    @NonNull
    public final ProgressBar progressBarLiveShows;

    @NonNull
    public final LinearLayout liveShowsError;

    @NonNull
    public final Button buttonErrorRetry;

    @NonNull
    public final TextView liveShowsEmpty;

    @NonNull
    public final LinearLayout llTodayContainer;

    @NonNull
    public final RecyclerView todayShowsList;

    @NonNull
    public final RecyclerView rvLiveShows;

    @NonNull
    public final LinearLayout llUpcomingContainer;

    @NonNull
    public final RecyclerView upcomingShowsList;

    @NonNull
    public final RecyclerView rvUpcomingLiveShows;

    /** The collapsing header: the bar's background that colours in as it collapses, the scrim over the art and the texts over it. */
    @NonNull
    public final View appBarBackground;

    @NonNull
    public final View overlay;

    @NonNull
    public final LinearLayout headerContent;

    /**
     * Takes a plain View and casts it, so a root that is not a CoordinatorLayout fails here with
     * ClassCastException.
     */
    private LiveChannelBinding(@NonNull View root) {
        rootView = (CoordinatorLayout) root;
        // rootLayout and rootView are the same object, so getRoot and rootLayout give one view.
        rootLayout = rootView;
        liveChannelAppBar = root.findViewById(R.id.live_channel_app_bar);
        liveChannelArt = root.findViewById(R.id.live_channel_art);
        toolbar = root.findViewById(R.id.toolbar);
        scrollView = root.findViewById(R.id.scroll_view);
        contentRoot = root.findViewById(R.id.content_root);
        channelTitle = root.findViewById(R.id.channel_title);
        expandableText = root.findViewById(R.id.expandable_text);
        // The loading bar, error row with its retry button and empty text sit side by side in the
        // layout; which of them shows is left to the caller.
        progressBarLiveShows = root.findViewById(R.id.progress_bar_live_shows);
        liveShowsError = root.findViewById(R.id.live_shows_error);
        buttonErrorRetry = root.findViewById(R.id.button_error_retry);
        liveShowsEmpty = root.findViewById(R.id.live_shows_empty);
        llTodayContainer = root.findViewById(R.id.ll_today_container);
        todayShowsList = root.findViewById(R.id.today_shows_list);
        // rvLiveShows is the same RecyclerView as todayShowsList, not a second lookup, so an
        // adapter set through either name is the one displayed.
        rvLiveShows = todayShowsList;
        llUpcomingContainer = root.findViewById(R.id.ll_upcoming_container);
        upcomingShowsList = root.findViewById(R.id.upcoming_shows_list);
        // Likewise, rvUpcomingLiveShows and upcomingShowsList name one list.
        rvUpcomingLiveShows = upcomingShowsList;
        appBarBackground = root.findViewById(R.id.app_bar_background);
        overlay = root.findViewById(R.id.overlay);
        // These three header views are searched from the root too, so each id is matched anywhere
        // in the tree, with the first match taken.
        headerContent = root.findViewById(R.id.header_content);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveChannelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout params; attachToParent true with a null parent
        // throws on addView.
        View root = inflater.inflate(R.layout.live_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveChannelBinding bind(@NonNull View root) {
        // Adds nothing to the constructor; it exists so bind can be called on a view inflated
        // elsewhere.
        return new LiveChannelBinding(root);
    }
}
