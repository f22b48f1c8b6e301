package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a row with a shaped thumbnail and a title. The views are stored as given and never
 * reassigned.
 */
public final class ThumbnailRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView thumbnailImage;
    public final TextView titleText;

    public ThumbnailRowBinding(
            LinearLayout root,
            ShapeableImageView thumbnailImage,
            TextView titleText) {
        this.root = root;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
