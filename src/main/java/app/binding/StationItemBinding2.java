/*
 * Wraps one search result station row. inflate creates the row, and bind resolves the photo,
 * title, type text and lock icon in one call to BindingViews.findAll, then casts each array slot
 * to its field's widget type.
 */
package app.binding;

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

/** Views of R.layout.item_search_station_row, looked up by id. */
public final class StationItemBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final ImageView lockIcon;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private StationItemBinding2(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull TextView title, @NonNull TextView typeText, @NonNull ImageView lockIcon) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.title = title;
        this.typeText = typeText;
        this.lockIcon = lockIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static StationItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StationItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the row layout parameters suited to that
        // parent while still returning the row itself.
        View root = inflater.inflate(R.layout.item_search_station_row, parent, false);
        if (attachToParent) {
            // The parent may be null only when attachToParent is false.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StationItemBinding2 bind(@NonNull View rootView) {
        // The ids are in constructor order. The next line reads the array by index, so index 3 is
        // the lock icon, and any reordering here must be mirrored there.
        View[] views = BindingViews.findAll(rootView, R.id.photoView, R.id.title, R.id.typeText, R.id.lockIcon);
        return new StationItemBinding2((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1], (TextView) views[2], (ImageView) views[3]);
    }
}
