/*
 * Wraps item_shelf_tag_tile, whose LinearLayout root holds the same four ids as item_shelf_tag.
 * Both inflate overloads end in the private constructor, which does the id lookups itself. Unlike
 * TagItemBinding, there is no bind for a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_shelf_tag_tile: a tag tile of a shelf. */
public final class TagTileBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout tagContainer;
    @NonNull public final ImageView tagImage;
    @NonNull public final ImageView tagImageOverlay;
    @NonNull public final TextView tagName;

    private TagTileBinding(@NonNull LinearLayout root) {
        rootView = root;
        tagContainer = root.findViewById(R.id.tag_container);
        tagImage = root.findViewById(R.id.tag_image);
        tagImageOverlay = root.findViewById(R.id.tag_image_overlay);
        tagName = root.findViewById(R.id.tag_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagTileBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates with no parent and never attaches the tile.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagTileBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shelf_tag_tile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root must be a LinearLayout for this cast; a FrameLayout root, as TagItemBinding
        // expects, would throw ClassCastException.
        return new TagTileBinding((LinearLayout) root);
    }
}
