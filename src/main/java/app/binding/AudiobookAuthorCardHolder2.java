/*
 * Holds the views of an inflated audiobook author list row: its background image, author image and
 * author name. The private constructor finds each one once by id, so binding code reads fields
 * instead of searching the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_list_audiobook_author: an audiobook author row of a product list. */
public final class AudiobookAuthorCardHolder2 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView audiobookAuthorImage;
    @NonNull public final TextView authorName;

    private AudiobookAuthorCardHolder2(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        audiobookAuthorImage = root.findViewById(R.id.audiobook_author_image);
        authorName = root.findViewById(R.id.author_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudiobookAuthorCardHolder2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AudiobookAuthorCardHolder2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets a non-null parent supply layout params without attaching.
        // addView then attaches on request, so parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_list_audiobook_author, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        return new AudiobookAuthorCardHolder2((LinearLayout) root);
    }
}
