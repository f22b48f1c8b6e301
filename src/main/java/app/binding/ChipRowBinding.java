/*
 * Binds a search card of a shaped image and a name text, reached under two getter names. inflate
 * creates the card and passes it to bind, which resolves both children and throws naming the first
 * one that is absent.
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

    @NonNull
    public static ChipRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The card is inflated detached so that the card root, not the parent, comes back for
        // bind.
        View root = inflater.inflate(R.layout.item_search_host_card, parent, false);
        if (attachToParent) {
            // This needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipRowBinding bind(@NonNull View rootView) {
        // avatarImage is looked up first, so when both views are missing the message names
        // avatarImage.
        ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
        if (avatarImage == null) {
            // Failing here with the id's resource name points straight at the layout that lacks
            // the view, rather than leaving a null for a later caller.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
        }
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
        }
        // A card whose root is not a LinearLayout makes this cast throw ClassCastException.
        return new ChipRowBinding((LinearLayout) rootView, avatarImage, nameText);
    }

    /** The image, as the search grid names it. */
    @NonNull
    public ShapeableImageView getHostImage() {
        // getArtistImage returns this very same view, so an image set through either getter shows
        // in the one view.
        return avatarImage;
    }

    /** The same image, as the podcast host chip loads it. */
    @NonNull
    public ShapeableImageView getArtistImage() {
        return avatarImage;
    }
}
