/*
 * Wraps one shelf station tile: its image container with the station image, overlay and lock icon,
 * plus the name and a description. Both inflate overloads end in bind, which looks up the children
 * by id and passes them to the public constructor in parameter order.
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
 * Binding of item_shelf_station. The shelf and media adapters name some of its views each in their own way;
 * those names point at the same view.
 */
public final class StationItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView ivStationLock;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView stationDescription;

    @NonNull
    public final ImageView stationImage;

    @NonNull
    public final ImageView stationImageOverlay;

    @NonNull
    public final TextView textViewStationDesc;

    /**
     * Both description parameters are stored as given. bind supplies one view for both, but a
     * direct caller may pass two distinct views.
     */
    public StationItemBinding(@NonNull LinearLayout root, @NonNull FrameLayout imageContainer,
            @NonNull ImageView ivStationLock, @NonNull TextView nameText,
            @NonNull TextView stationDescription, @NonNull ImageView stationImage,
            @NonNull ImageView stationImageOverlay, @NonNull TextView textViewStationDesc) {
        this.rootView = root;
        this.imageContainer = imageContainer;
        this.ivStationLock = ivStationLock;
        this.nameText = nameText;
        this.stationDescription = stationDescription;
        this.stationImage = stationImage;
        this.stationImageOverlay = stationImageOverlay;
        this.textViewStationDesc = textViewStationDesc;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters without attaching, so the tile root is what comes
        // back.
        View root = inflater.inflate(R.layout.item_shelf_station, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationItemBinding bind(@NonNull View root) {
        // The root must be a LinearLayout. station_description is looked up twice, for the fourth
        // and the last argument, and any id missing from item_shelf_station yields null.
        return new StationItemBinding((LinearLayout) root, root.findViewById(R.id.image_container),
                root.findViewById(R.id.iv_station_lock), root.findViewById(R.id.name_text),
                root.findViewById(R.id.station_description), root.findViewById(R.id.station_image),
                root.findViewById(R.id.station_image_overlay),
                root.findViewById(R.id.station_description));
    }
}
