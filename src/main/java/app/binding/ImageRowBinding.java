/*
 * Binds a search card of a thumbnail image and a caption text. inflate creates the card layout,
 * optionally attaches it, and passes the root to bind. bind finds both children beneath it and
 * throws naming the first id that is absent.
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

    @NonNull
    public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is inflated detached so the call returns the card root for bind. The parent, if
        // any, only supplies layout params.
        View root = inflater.inflate(R.layout.item_search_live_show_card, parent, false);
        if (attachToParent) {
            // This is reached only when attachToParent is true, and it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRowBinding bind(@NonNull View rootView) {
        // The thumbnail is resolved first, so when both views are missing the exception names
        // thumbImage.
        ImageView thumbImage = ViewBindings.findChildViewById(rootView, R.id.thumbImage);
        if (thumbImage == null) {
            // Throwing here surfaces a layout without the view straight away, with the id's
            // resource name in the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thumbImage));
        }
        TextView captionText = ViewBindings.findChildViewById(rootView, R.id.captionText);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.captionText));
        }
        // A card root that is not a LinearLayout makes this cast throw ClassCastException.
        return new ImageRowBinding((LinearLayout) rootView, thumbImage, captionText);
    }

    /** The image, as the search grid names it. */
    @NonNull
    public ImageView getLiveShowImage() {
        return thumbImage;
    }
}
