/*
 * Gives named access to the views of one station search card. inflate builds
 * R.layout.item_search_station_card, adds it to the parent only on request and passes its root to
 * bind. bind fetches the title, image, type label and lock icon in one BindingViews.findAll call
 * and hands them to the private constructor. The root must be a LinearLayout, as bind casts it.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.BindingViews;
import com.galraro.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_search_station_card, looked up by id. */
public final class StationRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ShapeableImageView stationImage;

    @NonNull
    public final TextView stationType;

    @NonNull
    public final ImageView ivStationLock;

    private StationRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull ShapeableImageView stationImage, @NonNull TextView stationType, @NonNull ImageView ivStationLock) {
        this.root = root;
        this.titleText = titleText;
        this.stationImage = stationImage;
        this.stationType = stationType;
        this.ivStationLock = ivStationLock;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static StationRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_station_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationRowBinding bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.stationImage, R.id.stationType, R.id.ivStationLock);
        // Positions follow the id order in the findAll call: 0 title, 1 image, 2 type label, 3
        // lock icon. The two lists must change together, or a cast fails or a view lands in the
        // wrong field.
        return new StationRowBinding((LinearLayout) rootView, (TextView) views[0], (ShapeableImageView) views[1], (TextView) views[2], (ImageView) views[3]);
    }
}
