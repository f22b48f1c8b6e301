/*
 * Keeps the search playlist card's title, track count, lock icon and image, found under its
 * LinearLayout root; the inflate overloads inflate R.layout.item_search_playlist_card and pass it
 * to bind, the one place that builds an instance.
 */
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
import app.binding.BindingViews;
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

    /**
     * Private and unchecked: bind supplies every view.
     */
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
        // Shortcut for a detached card with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and, if asked, added to parent afterwards, so bind
        // always gets the card root instead of the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.item_search_playlist_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaylistRowBinding bind(@NonNull View rootView) {
        View[] views = BindingViews.findAll(rootView, R.id.titleText, R.id.playlistTrackCount, R.id.ivPlaylistLock, R.id.playlistImage);
        // rootView is cast straight to LinearLayout, so it must be the layout's root; the other
        // casts follow the id order in findAll.
        return new PlaylistRowBinding((LinearLayout) rootView, (TextView) views[0], (TextView) views[1], (ImageView) views[2], (ShapeableImageView) views[3]);
    }
}
