/*
 * Binds a search card of a shaped thumbnail and a title text. inflate creates the card layout,
 * optionally adds it to the parent, and passes the root to bind. bind finds both children beneath
 * it and throws naming the first id that is absent, so a caller holding an inflated card can bind
 * it directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the card root, not the parent, which is what bind expects.
        View root = inflater.inflate(R.layout.item_search_author_card, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbnailRowBinding bind(@NonNull View rootView) {
        // The thumbnail is looked up first, so when both views are missing the exception names
        // thumbnailImage.
        ShapeableImageView thumbnailImage = ViewBindings.findChildViewById(rootView, R.id.thumbnailImage);
        if (thumbnailImage == null) {
            // Failing here with the id's resource name exposes a layout without the view at once,
            // instead of as a null where the image is later loaded.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbnailImage));
        }
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ThumbnailRowBinding((LinearLayout) rootView, thumbnailImage, titleText);
    }

    /** The image, as the search grid names it. */
    @NonNull
    public ShapeableImageView getAudiobookAuthorImage() {
        return thumbnailImage;
    }
}
