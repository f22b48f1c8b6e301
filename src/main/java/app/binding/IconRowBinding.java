package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holder for a row with an icon and a label. Views are stored once and never reassigned.
 */
public final class IconRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView iconImage;
    public final TextView labelText;

    public IconRowBinding(LinearLayout root, ImageView iconImage, TextView labelText) {
        this.root = root;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
