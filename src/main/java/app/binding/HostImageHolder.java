/*
 * Wraps an inflated podcast host row, exposing its background image, host image and name, each
 * found once by id in the private constructor; the one-argument inflate delegates with no parent
 * and no attachment.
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

/** Binding of item_list_host: a podcast host row of a product list. */
public final class HostImageHolder implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView hostImage;
    @NonNull public final TextView hostName;

    private HostImageHolder(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        hostImage = root.findViewById(R.id.host_image);
        hostName = root.findViewById(R.id.host_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostImageHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostImageHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The method returns the inflated row rather than the parent because it passes false and
        // calls addView by hand; parent must be non-null when attachToParent is true, and the
        // layout's top view must be a LinearLayout for the cast below.
        View root = inflater.inflate(R.layout.item_list_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HostImageHolder((LinearLayout) root);
    }
}
