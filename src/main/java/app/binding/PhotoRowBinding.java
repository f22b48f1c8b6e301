/*
 * Binds the photo tile as a photo row: its root row, a shaped image and a caption text, found by
 * id after inflation.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class PhotoRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView photoImage;
    public final TextView captionText;

    public PhotoRowBinding(
            LinearLayout root,
            ShapeableImageView photoImage,
            TextView captionText) {
        this.root = root;
        this.photoImage = photoImage;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates item_photo_tile, the photo-and-title tile of a product grid (MediaItemAdapter2). */
    public static PhotoRowBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the tile itself, which the root cast needs, rather
        // than the parent.
        View view = inflater.inflate(com.galraro.R.layout.item_photo_tile, parent, false);
        if (attachToParent) {
            // This runs only for a true attachToParent, which then needs a non-null parent.
            parent.addView(view);
        }
        // Neither lookup is checked, so an id the tile lacks leaves that field null.
        return new PhotoRowBinding((LinearLayout) view, view.findViewById(com.galraro.R.id.photo_view), view.findViewById(com.galraro.R.id.title_text));
    }
}
