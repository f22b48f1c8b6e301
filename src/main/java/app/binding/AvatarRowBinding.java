package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for an avatar row. The constructor stores the given views without checking them, so null
 * arguments stay null.
 */
public final class AvatarRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ShapeableImageView avatarImage;
    public final TextView nameText;

    public AvatarRowBinding(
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
