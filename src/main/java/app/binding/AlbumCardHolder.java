/*
 * Typed access to the views of one item_list_album row. Either inflate overload builds the layout
 * and passes its LinearLayout root to the private constructor. The constructor resolves the six
 * child views by id, and getRoot returns the row root.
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

/** Binding of item_list_album: an album row of a product list. */
public final class AlbumCardHolder implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView albumImage;
    @NonNull public final ImageView ivAlbumExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView albumName;
    @NonNull public final TextView albumArtist;

    private AlbumCardHolder(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        albumImage = root.findViewById(R.id.album_image);
        ivAlbumExplicit = root.findViewById(R.id.iv_album_explicit);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        albumName = root.findViewById(R.id.album_name);
        albumArtist = root.findViewById(R.id.album_artist);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumCardHolder inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the row no LayoutParams from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumCardHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false, so parent only supplies LayoutParams; attaching is done
        // by hand below. As a result the constructor always receives the row itself rather than
        // the parent. attachToParent true with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.item_list_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AlbumCardHolder((LinearLayout) root);
    }
}
