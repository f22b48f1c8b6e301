/*
 * Holds the views of a product shelf's profile tile: the root row, the photo, the title, and the
 * ring and tick overlays. inflate builds the root from item_shelf_avatar and passes three views to
 * the constructor. The constructor then finds the other two from that root itself, so a binding
 * built directly through the constructor also gets them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

public final class AvatarItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final TextView titleText;

    /** The frame round the photo, sized with it, and the verified tick on it (item_shelf_avatar). */
    @NonNull
    public final View ringView;

    @NonNull
    public final ImageView ivProfileTick;

    public AvatarItemBinding(@NonNull LinearLayout rootLayout,
            @NonNull ShapeableImageView photoView, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.titleText = titleText;
        // Found from rootLayout instead of taken as an argument, so both overlays depend on the
        // root passed in holding these ids. findViewById returns null where it does not.
        this.ringView = rootLayout.findViewById(com.galraro.R.id.ring_view);
        this.ivProfileTick = rootLayout.findViewById(com.galraro.R.id.iv_profile_tick);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /** Inflates item_shelf_avatar, the profile tile of a product shelf (ShelfAdapter). */
    @NonNull
    public static AvatarItemBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater turn the root's layout_
        // attributes into LayoutParams for that parent. Adding the root to the parent is left to
        // the next step.
        View root = inflater.inflate(com.galraro.R.layout.item_shelf_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AvatarItemBinding((LinearLayout) root, root.findViewById(com.galraro.R.id.photo_view), root.findViewById(com.galraro.R.id.title_text));
    }
}
