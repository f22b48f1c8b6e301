/*
 * Holds references to the views of a station overview page inside a scroll view, resolved once by
 * id in the private constructor. The featuring and similar shelves each get the same set of views:
 * a view-more group, a header, a see-all label, an arrow, a vertical title, a container, a fading
 * list, a loading indicator and an error group. The sync row is wrapped in a nested SyncRow
 * binding, exposed under two field names that refer to one instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.FadingEdgeRecyclerView;
import com.galraro.presentation.common.VerticalTextView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * View references of a station's overview page (station_overview, FeedScreen): the play control,
 * description and banner, the sync row, and the featuring and similar shelves.
 */
public final class StationOverviewBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ProgressBar progressBarStation;

    @NonNull
    public final ImageView ivPlayIcon;

    @NonNull
    public final TextView playStation;

    @NonNull
    public final TextView expandableText;

    @NonNull
    public final ImageView stationBanner;

    @NonNull
    public final LinearLayout featuringViewMore;

    @NonNull
    public final LinearLayout featuringHeader;

    @NonNull
    public final TextView tvSeeAllFeaturing;

    @NonNull
    public final ImageView ivFeaturingNavigationArrow;

    @NonNull
    public final VerticalTextView verticalFeaturingTitle;

    @NonNull
    public final FrameLayout featuringContainer;

    @NonNull
    public final FadingEdgeRecyclerView featuringList;

    @NonNull
    public final AVLoadingIndicatorView featuringProgressBar;

    @NonNull
    public final LinearLayout featuringError;

    @NonNull
    public final LinearLayout similarViewMore;

    @NonNull
    public final LinearLayout similarHeader;

    @NonNull
    public final TextView tvSeeAllSimilar;

    @NonNull
    public final ImageView ivSimilarNavigationArrow;

    @NonNull
    public final VerticalTextView verticalSimilarTitle;

    @NonNull
    public final FrameLayout similarContainer;

    @NonNull
    public final FadingEdgeRecyclerView similarList;

    @NonNull
    public final AVLoadingIndicatorView similarProgressBar;

    @NonNull
    public final LinearLayout similarError;

    /** The sync row: its container and its two states (to download, downloaded). */
    @NonNull
    public final SyncRow syncRow;

    /** The same sync row, under the name the sync actions use. */
    @NonNull
    public final SyncRow syncStatus;

    /**
     * Every id must exist in station_overview, since findViewById returns null for a missing id
     * and the fields are marked NonNull. Typed fields throw ClassCastException on assignment if
     * the layout element has another type.
     */
    private StationOverviewBinding(@NonNull NestedScrollView root) {
        rootView = root;
        progressBarStation = root.findViewById(R.id.progress_bar_station);
        ivPlayIcon = root.findViewById(R.id.iv_play_icon);
        playStation = root.findViewById(R.id.play_station);
        expandableText = root.findViewById(R.id.expandable_text);
        stationBanner = root.findViewById(R.id.station_banner);
        featuringViewMore = root.findViewById(R.id.featuring_view_more);
        featuringHeader = root.findViewById(R.id.featuring_header);
        tvSeeAllFeaturing = root.findViewById(R.id.tv_see_all_featuring);
        ivFeaturingNavigationArrow = root.findViewById(R.id.iv_featuring_navigation_arrow);
        verticalFeaturingTitle = root.findViewById(R.id.vertical_featuring_title);
        featuringContainer = root.findViewById(R.id.featuring_container);
        featuringList = root.findViewById(R.id.featuring_list);
        featuringProgressBar = root.findViewById(R.id.featuring_progress_bar);
        featuringError = root.findViewById(R.id.featuring_error);
        similarViewMore = root.findViewById(R.id.similar_view_more);
        similarHeader = root.findViewById(R.id.similar_header);
        tvSeeAllSimilar = root.findViewById(R.id.tv_see_all_similar);
        ivSimilarNavigationArrow = root.findViewById(R.id.iv_similar_navigation_arrow);
        verticalSimilarTitle = root.findViewById(R.id.vertical_similar_title);
        similarContainer = root.findViewById(R.id.similar_container);
        similarList = root.findViewById(R.id.similar_list);
        similarProgressBar = root.findViewById(R.id.similar_progress_bar);
        similarError = root.findViewById(R.id.similar_error);
        // The sync frame is found first and handed to SyncRow, which looks up its two state images
        // inside that frame only.
        syncRow = new SyncRow(root.findViewById(R.id.sync_container));
        // No second lookup and no second SyncRow is made, so no views are duplicated.
        syncStatus = syncRow;
    }

    @NonNull
    public static StationOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only provides layout parameters. The page is attached by hand below, so the
        // scroll view itself is returned.
        View root = inflater.inflate(R.layout.station_overview, parent, false);
        if (attachToParent) {
            // A null parent is allowed only with attachToParent false.
            parent.addView(root);
        }
        // The cast requires the layout root to be a NestedScrollView.
        return new StationOverviewBinding((NestedScrollView) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Groups the sync frame with its two state images. Its constructor is package-private and
     * takes a frame that was already found, rather than inflating anything.
     */
    public static final class SyncRow implements ViewBinding {
        @NonNull
        public final FrameLayout syncContainer;

        @NonNull
        public final ImageView syncDownload;

        @NonNull
        public final ImageView syncCompleted;

        SyncRow(@NonNull FrameLayout root) {
            // View.findViewById checks the view itself before its children, so looking up
            // sync_container on the frame that carries that id returns the frame.
            syncContainer = root.findViewById(R.id.sync_container);
            // Both images are searched only under the frame, so they must be its descendants in
            // the layout.
            syncDownload = root.findViewById(R.id.sync_download);
            syncCompleted = root.findViewById(R.id.sync_completed);
        }

        @Override
        @NonNull
        public View getRoot() {
            // The root of this nested binding is the sync frame, not the page.
            return syncContainer;
        }
    }
}
