/*
 * Wraps the item_shelf_tag layout: a FrameLayout root holding a tag container, an image, an
 * overlay image and a name. Both inflate overloads funnel into bind, which casts the root and
 * looks up the four children by id. Because of that, bind alone also works on a view that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of item_shelf_tag. */
public final class TagItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout tagContainer;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ImageView tagImageOverlay;

    @NonNull
    public final TextView tagName;

    public TagItemBinding(@NonNull FrameLayout root, @NonNull FrameLayout tagContainer,
            @NonNull ImageView tagImage, @NonNull ImageView tagImageOverlay,
            @NonNull TextView tagName) {
        this.rootView = root;
        this.tagContainer = tagContainer;
        this.tagImage = tagImage;
        this.tagImageOverlay = tagImageOverlay;
        this.tagName = tagName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shelf_tag, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagItemBinding bind(@NonNull View root) {
        // Throws ClassCastException if the root element is not a FrameLayout; tagContainer is a
        // child found by id and is a different view from the root.
        return new TagItemBinding((FrameLayout) root, root.findViewById(R.id.tag_container),
                root.findViewById(R.id.tag_image), root.findViewById(R.id.tag_image_overlay),
                root.findViewById(R.id.tag_name));
    }
}
