/*
 * Typed access to the views of one item_grid_album tile: the artwork, explicit and NFT badges, and
 * title and artist texts. Both inflate overloads build the layout and pass its LinearLayout root
 * to the private constructor, which resolves each child once by id. getRoot returns that root.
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

/** Binding of item_grid_album: an album tile of a product grid. */
public final class AlbumItemBinding3 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView albumImage;
    @NonNull public final ImageView ivAlbumExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;

    private AlbumItemBinding3(@NonNull LinearLayout root) {
        rootView = root;
        albumImage = root.findViewById(R.id.album_image);
        ivAlbumExplicit = root.findViewById(R.id.iv_album_explicit);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        titleText = root.findViewById(R.id.title_text);
        artistText = root.findViewById(R.id.artist_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumItemBinding3 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the cast below always sees the tile root. Attaching by hand
        // afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_grid_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AlbumItemBinding3((LinearLayout) root);
    }
}
