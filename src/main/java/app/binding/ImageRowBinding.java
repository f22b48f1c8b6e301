package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a row with a thumbnail and a caption. Views are stored once and never reassigned.
 */
public final class ImageRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView thumbImage;
    public final TextView captionText;

    public ImageRowBinding(LinearLayout root, ImageView thumbImage, TextView captionText) {
        this.root = root;
        this.thumbImage = thumbImage;
        this.captionText = captionText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
