package bindings;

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

/** Views of R.layout.item_search_album_card, looked up by id. */
public final class AlbumCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final ImageView ivAlbumExplicit;

    @NonNull
    public final ImageView ivNftBadge;

    @NonNull
    public final ShapeableImageView albumImage;

    private AlbumCardBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView artistText, @NonNull ImageView ivAlbumExplicit, @NonNull ImageView ivNftBadge, @NonNull ShapeableImageView albumImage) {
        this.root = root;
        this.titleText = titleText;
        this.artistText = artistText;
        this.ivAlbumExplicit = ivAlbumExplicit;
        this.ivNftBadge = ivNftBadge;
        this.albumImage = albumImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AlbumCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_album_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumCardBinding bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView artistText = ViewBindings.findChildViewById(rootView, R.id.artistText);
        if (artistText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.artistText));
        }
        ImageView ivAlbumExplicit = ViewBindings.findChildViewById(rootView, R.id.ivAlbumExplicit);
        if (ivAlbumExplicit == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivAlbumExplicit));
        }
        ImageView ivNftBadge = ViewBindings.findChildViewById(rootView, R.id.ivNftBadge);
        if (ivNftBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivNftBadge));
        }
        ShapeableImageView albumImage = ViewBindings.findChildViewById(rootView, R.id.albumImage);
        if (albumImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.albumImage));
        }
        return new AlbumCardBinding((LinearLayout) rootView, titleText, artistText, ivAlbumExplicit, ivNftBadge, albumImage);
    }
}
