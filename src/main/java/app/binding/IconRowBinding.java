/*
 * Binds a search card of a plain image and a label text. inflate creates the card layout,
 * optionally adds it to the parent, and passes the root to bind. bind finds both children and
 * throws, naming the id, if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galraro.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is inflated detached so that the card root, not the parent, is what bind
        // receives.
        View root = inflater.inflate(R.layout.item_search_live_channel_card, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View rootView) {
        // iconImage is checked before labelText, so when both are missing the message names
        // iconImage.
        ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
        if (iconImage == null) {
            // Failing here with the resource name makes a layout without the view show up at once,
            // instead of as a null where the image is later set.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
        }
        TextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new IconRowBinding((LinearLayout) rootView, iconImage, labelText);
    }

    /** The image, as the search grid names it. */
    @NonNull
    public ImageView getLiveChannelImage() {
        // The image is returned as the plain ImageView it is, not a shaped image.
        return iconImage;
    }
}
