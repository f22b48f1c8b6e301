/*
 * Binds a tile made of a row, a shaped image and a name text. inflate creates the photo tile
 * layout and looks up its two children by id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarHeaderBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView avatarImage;
    public final TextView nameText;

    public AvatarHeaderBinding(
            LinearLayout root,
            ShapeableImageView avatarImage,
            TextView nameText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** Inflates item_photo_tile, the photo-and-title tile of a product grid (MediaItemAdapter2). */
    public static AvatarHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the tile itself rather than the parent, and the root
        // cast below needs the tile. Attaching, when it is requested, happens afterwards with
        // addView.
        View view = inflater.inflate(com.galraro.R.layout.item_photo_tile, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or addView throws
            // NullPointerException.
            parent.addView(view);
        }
        // findViewById yields null for an id the tile lacks, and that null is stored unchecked. If
        // the layout's root is not a LinearLayout, the cast throws ClassCastException.
        return new AvatarHeaderBinding((LinearLayout) view, view.findViewById(com.galraro.R.id.photo_view), view.findViewById(com.galraro.R.id.title_text));
    }
}
