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

/** Views of R.layout.item_search_video_row, looked up by id. */
public final class PlayCardHolder implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ShapeableImageView photoView;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView artistName;

    @NonNull
    public final ImageView explicitIcon;

    private PlayCardHolder(@NonNull LinearLayout rootLayout, @NonNull ShapeableImageView photoView, @NonNull ImageView playIcon, @NonNull TextView title, @NonNull TextView artistName, @NonNull ImageView explicitIcon) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.playIcon = playIcon;
        this.title = title;
        this.artistName = artistName;
        this.explicitIcon = explicitIcon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PlayCardHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayCardHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_video_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayCardHolder bind(@NonNull View rootView) {
        ShapeableImageView photoView = ViewBindings.findChildViewById(rootView, R.id.photoView);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.photoView));
        }
        ImageView playIcon = ViewBindings.findChildViewById(rootView, R.id.playIcon);
        if (playIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playIcon));
        }
        TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
        }
        TextView artistName = ViewBindings.findChildViewById(rootView, R.id.artistName);
        if (artistName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.artistName));
        }
        ImageView explicitIcon = ViewBindings.findChildViewById(rootView, R.id.explicitIcon);
        if (explicitIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.explicitIcon));
        }
        return new PlayCardHolder((LinearLayout) rootView, photoView, playIcon, title, artistName, explicitIcon);
    }
}
