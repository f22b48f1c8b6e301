/*
 * Holds fifteen views of the station screen. They run from the layered artwork header with its
 * overlays and live indicator, through the toolbar with share and star icons, to the tab row, the
 * pager and a progress bar. The single inflate creates the screen with no parent, and the private
 * constructor resolves every view by id once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of activity_station: the station's art header, toolbar, tabs and pager. */
public final class StationBinding implements ViewBinding {
    @NonNull private final CoordinatorLayout rootView;
    @NonNull public final FrameLayout artContainer;
    @NonNull public final FrameLayout stationArtContainer;
    @NonNull public final View stationArtOverlay;
    @NonNull public final ImageView ivArtwork;
    @NonNull public final View appBarBackground;
    @NonNull public final View overlay;
    @NonNull public final FrameLayout artworkContainer;
    @NonNull public final TextView tvLiveIndicator;
    @NonNull public final FrameLayout headerContent;
    @NonNull public final Toolbar toolbar;
    @NonNull public final ImageView ivShare;
    @NonNull public final ImageView ivStar;
    @NonNull public final TabLayout stationTabs;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final ProgressBar progressBarStation;

    /**
     * Several fields are typed as plain View, so their layout elements may be any widget. The
     * typed fields must match their layout elements, because findViewById's generic result is
     * checked on assignment and a mismatch throws ClassCastException here.
     */
    private StationBinding(@NonNull CoordinatorLayout root) {
        rootView = root;
        artContainer = root.findViewById(R.id.art_container);
        stationArtContainer = root.findViewById(R.id.station_art_container);
        stationArtOverlay = root.findViewById(R.id.station_art_overlay);
        ivArtwork = root.findViewById(R.id.iv_artwork);
        appBarBackground = root.findViewById(R.id.app_bar_background);
        overlay = root.findViewById(R.id.overlay);
        artworkContainer = root.findViewById(R.id.artwork_container);
        tvLiveIndicator = root.findViewById(R.id.tv_live_indicator);
        headerContent = root.findViewById(R.id.header_content);
        toolbar = root.findViewById(R.id.toolbar);
        ivShare = root.findViewById(R.id.iv_share);
        ivStar = root.findViewById(R.id.iv_star);
        stationTabs = root.findViewById(R.id.station_tabs);
        viewPager = root.findViewById(R.id.view_pager);
        progressBarStation = root.findViewById(R.id.progress_bar_station);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationBinding inflate(@NonNull LayoutInflater inflater) {
        // The root must be a CoordinatorLayout. Inflating with a null parent drops the layout_
        // attributes of the root element.
        return new StationBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_station, null, false));
    }
}
