/*
 * Inflates the grid profile tile and holds its image, tick and name views, each found once by id.
 * Objects come only from inflate, which builds the view tree and hands its LinearLayout root to
 * the private constructor.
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

/** Binding of item_grid_profile: a profile tile of a product grid. */
public final class ProfileItemBinding5 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView roundImageView;
    @NonNull public final ImageView ivProfileTick;
    @NonNull public final TextView nameText;

    private ProfileItemBinding5(@NonNull LinearLayout root) {
        rootView = root;
        roundImageView = root.findViewById(R.id.round_image_view);
        ivProfileTick = root.findViewById(R.id.iv_profile_tick);
        nameText = root.findViewById(R.id.name_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileItemBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileItemBinding5 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater take layout params from parent without attaching the
        // view; the addView below attaches it instead, so attachToParent true with a null parent
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.item_grid_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ProfileItemBinding5((LinearLayout) root);
    }
}
