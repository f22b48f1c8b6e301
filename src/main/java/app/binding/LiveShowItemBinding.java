/*
 * Inflates or binds a live-show shelf row and holds its banner, day and month calendar texts,
 * name, time, description, play icon and live indicator. inflate hands the view to bind, which
 * looks up each id and passes the results to the constructor by position. bannerContainer and
 * liveBannerContainer are looked up by the same id, so both fields hold one FrameLayout.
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
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of item_shelf_live_show. The shelf and media adapters name some of its views each in their own way;
 * those names point at the same view.
 */
public final class LiveShowItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up by live_banner_container, the same id as liveBannerContainer, so visibility or
     * children set through either name act on one view.
     */
    @NonNull
    public final FrameLayout bannerContainer;

    @NonNull
    public final TextView dayText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final FrameLayout flCalendar;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final FrameLayout liveBannerContainer;

    @NonNull
    public final ImageView liveBannerImage;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView tvLiveIndicator;

    /**
     * Stores the views in the order given, without checks. Any caller other than bind must keep
     * the same parameter order.
     */
    public LiveShowItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout bannerContainer,
            @NonNull TextView dayText, @NonNull TextView descriptionText,
            @NonNull FrameLayout flCalendar, @NonNull ImageView ivPlay,
            @NonNull FrameLayout liveBannerContainer, @NonNull ImageView liveBannerImage,
            @NonNull TextView monthText, @NonNull TextView nameText, @NonNull TextView timeText,
            @NonNull TextView tvLiveIndicator) {
        this.rootView = root;
        this.bannerContainer = bannerContainer;
        this.dayText = dayText;
        this.descriptionText = descriptionText;
        this.flCalendar = flCalendar;
        this.ivPlay = ivPlay;
        this.liveBannerContainer = liveBannerContainer;
        this.liveBannerImage = liveBannerImage;
        this.monthText = monthText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.tvLiveIndicator = tvLiveIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveShowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveShowItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent's layout params apply. The row is added
        // by hand only when attachToParent is true, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.item_shelf_live_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveShowItemBinding bind(@NonNull View root) {
        // The first and sixth lookups use the same id, live_banner_container, so both container
        // fields end up as the same view. A root that is not a LinearLayout throws
        // ClassCastException.
        return new LiveShowItemBinding((LinearLayout) root,
                root.findViewById(R.id.live_banner_container), root.findViewById(R.id.day_text),
                root.findViewById(R.id.description_text), root.findViewById(R.id.fl_calendar),
                root.findViewById(R.id.iv_play), root.findViewById(R.id.live_banner_container),
                root.findViewById(R.id.live_banner_image), root.findViewById(R.id.month_text),
                root.findViewById(R.id.name_text), root.findViewById(R.id.time_text),
                root.findViewById(R.id.tv_live_indicator));
    }
}
