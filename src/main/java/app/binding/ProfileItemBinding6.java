/*
 * Inflates or wraps the search profile row and holds its shapeable image, name and tick views.
 * Both inflate forms end in bind, which fetches the three children in one BindingViews.findAll
 * call and casts them by position. Because bind is public, it also works on a row view inflated
 * elsewhere.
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

/** Views of R.layout.item_search_profile_row, looked up by id. */
public final class ProfileItemBinding6 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView roundImageView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView userTick;

    private ProfileItemBinding6(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView roundImageView, @NonNull TextView name, @NonNull ImageView userTick) {
        this.rootLayout = rootLayout;
        this.roundImageView = roundImageView;
        this.name = name;
        this.userTick = userTick;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ProfileItemBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileItemBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null only when attachToParent is false; otherwise the addView below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_search_profile_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileItemBinding6 bind(@NonNull View rootView) {
        // The array follows the order the ids are given in: index 0 is the image, 1 the name and 2
        // the tick. Reordering these ids without changing the indexes below would mismatch the
        // casts.
        View[] views = BindingViews.findAll(rootView, R.id.roundImageView, R.id.name, R.id.userTick);
        return new ProfileItemBinding6((LinearLayout) rootView, (ShapeableImageView) views[0], (TextView) views[1], (ImageView) views[2]);
    }
}
