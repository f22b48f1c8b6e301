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
import androidx.viewbinding.ViewBindings;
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
        View root = inflater.inflate(R.layout.item_search_profile_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundImageHolder2 bind(@NonNull View rootView) {
        ImageView ivProfileTick = ViewBindings.findChildViewById(rootView, R.id.ivProfileTick);
        if (ivProfileTick == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivProfileTick));
        }
        TextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
        }
        ShapeableImageView roundImageView = ViewBindings.findChildViewById(rootView, R.id.roundImageView);
        if (roundImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.roundImageView));
        }
        return new RoundImageHolder2((LinearLayout) rootView, ivProfileTick, nameText, roundImageView);
    }
}
