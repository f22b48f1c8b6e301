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

/** Views of R.layout.item_search_playlist_card, looked up by id. */
public final class PlaylistRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView playlistTrackCount;

    @NonNull
    public final ImageView ivPlaylistLock;

    @NonNull
    public final ShapeableImageView playlistImage;

    private PlaylistRowBinding(@NonNull LinearLayout root, @NonNull TextView titleText, @NonNull TextView playlistTrackCount, @NonNull ImageView ivPlaylistLock, @NonNull ShapeableImageView playlistImage) {
        this.root = root;
        this.titleText = titleText;
        this.playlistTrackCount = playlistTrackCount;
        this.ivPlaylistLock = ivPlaylistLock;
        this.playlistImage = playlistImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_search_playlist_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaylistRowBinding bind(@NonNull View rootView) {
        TextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        TextView playlistTrackCount = ViewBindings.findChildViewById(rootView, R.id.playlistTrackCount);
        if (playlistTrackCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playlistTrackCount));
        }
        ImageView ivPlaylistLock = ViewBindings.findChildViewById(rootView, R.id.ivPlaylistLock);
        if (ivPlaylistLock == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivPlaylistLock));
        }
        ShapeableImageView playlistImage = ViewBindings.findChildViewById(rootView, R.id.playlistImage);
        if (playlistImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.playlistImage));
        }
        return new PlaylistRowBinding((LinearLayout) rootView, titleText, playlistTrackCount, ivPlaylistLock, playlistImage);
    }
}
