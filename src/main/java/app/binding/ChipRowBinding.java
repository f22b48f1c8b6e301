package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a chip row with a shaped avatar and a name. Views are stored as given and never
 * reassigned.
 */
public final class ChipRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView avatarImage;
    public final TextView nameText;

    public ChipRowBinding(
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
}
