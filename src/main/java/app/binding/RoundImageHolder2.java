/*
 * Inflates or wraps the search profile card and holds its tick, name and shapeable round image.
 * inflate hands the new tree to bind, which fetches all three children in one BindingViews.findAll
 * call and casts them by position onto the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.BindingViews;
import com.galraro.R;
import com.google.android.material.imageview.ShapeableImageView;

/** Views of R.layout.item_search_profile_card, looked up by id. */
public final class RoundImageHolder2 implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView ivProfileTick;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ShapeableImageView roundImageView;

    private RoundImageHolder2(@NonNull LinearLayout root, @NonNull ImageView ivProfileTick, @NonNull TextView nameText, @NonNull ShapeableImageView roundImageView) {
        this.root = root;
        this.ivProfileTick = ivProfileTick;
        this.nameText = nameText;
        this.roundImageView = roundImageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static RoundImageHolder2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundImageHolder2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The null-parent overload reaches here with attachToParent false; a caller passing true
        // must give a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_search_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundImageHolder2 bind(@NonNull View rootView) {
        // The id order sets the array order, and it differs from ProfileItemBinding6: index 0 is
        // the tick, 1 the name and 2 the image, matching the casts below.
        View[] views = BindingViews.findAll(rootView, R.id.ivProfileTick, R.id.nameText, R.id.roundImageView);
        return new RoundImageHolder2((LinearLayout) rootView, (ImageView) views[0], (TextView) views[1], (ShapeableImageView) views[2]);
    }
}
