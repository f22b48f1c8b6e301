/*
 * Wraps an inflated station row and exposes its background, station image, lock icon, name and
 * description, each looked up once by id in the private constructor. Instances come only from the
 * two inflate methods; the one-argument form delegates with no parent and no attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_list_station: a station row of a product list. */
public final class ForegroundOverlayHolder implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView stationImage;
    @NonNull public final ImageView ivStationLock;
    @NonNull public final TextView stationName;
    @NonNull public final TextView stationDescription;

    private ForegroundOverlayHolder(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        stationImage = root.findViewById(R.id.station_image);
        ivStationLock = root.findViewById(R.id.iv_station_lock);
        stationName = root.findViewById(R.id.station_name);
        stationDescription = root.findViewById(R.id.station_description);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForegroundOverlayHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForegroundOverlayHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and adding the view by hand makes the method work with the row
        // itself rather than the parent the inflater would return when attaching; parent still
        // supplies layout params, and must be non-null when attachToParent is true or addView
        // throws.
        View root = inflater.inflate(R.layout.item_list_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ForegroundOverlayHolder((LinearLayout) root);
    }
}
