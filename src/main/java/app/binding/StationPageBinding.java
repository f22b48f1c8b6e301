/*
 * A caller either inflates with a parent or passes an existing page root to bind. bind resolves
 * the nine child views by id and feeds them to the public constructor in parameter order, and
 * getRoot returns the page frame.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of station_page, a home carousel page that plays a station: its image, titles, the
 * favourite star, the view-station link and the play, pause and buffering controls.
 */
public final class StationPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView stationPageImage;

    @NonNull
    public final FrameLayout flDetails;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final ImageView ivStar;

    @NonNull
    public final TextView tvViewStation;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final ProgressBar pbPlayBuffing;

    /**
     * Public, so any caller holding the views can build the binding directly. The arguments are
     * stored without checks.
     */
    public StationPageBinding(@NonNull FrameLayout root, @NonNull ImageView stationPageImage,
            @NonNull FrameLayout flDetails, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle,
            @NonNull ImageView ivStar, @NonNull TextView tvViewStation, @NonNull ImageView ivPlay,
            @NonNull ImageView ivPause, @NonNull ProgressBar pbPlayBuffing) {
        this.rootView = root;
        this.stationPageImage = stationPageImage;
        this.flDetails = flDetails;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.ivStar = ivStar;
        this.tvViewStation = tvViewStation;
        this.ivPlay = ivPlay;
        this.ivPause = ivPause;
        this.pbPlayBuffing = pbPlayBuffing;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // There is no single-argument overload. The parent lends layout parameters and the page is
        // added by hand below, so the page root comes back rather than the parent.
        View root = inflater.inflate(R.layout.station_page, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationPageBinding bind(@NonNull View root) {
        // The root must be a FrameLayout, and the ids follow the constructor's order one for one.
        // A missing id shows up as a null field, and a widget of another type throws
        // ClassCastException when the binding is made.
        return new StationPageBinding((FrameLayout) root, root.findViewById(R.id.station_page_image),
                root.findViewById(R.id.fl_details), root.findViewById(R.id.tv_title),
                root.findViewById(R.id.tv_subtitle), root.findViewById(R.id.iv_star),
                root.findViewById(R.id.tv_view_station), root.findViewById(R.id.iv_play),
                root.findViewById(R.id.iv_pause), root.findViewById(R.id.pb_play_buffing));
    }
}
