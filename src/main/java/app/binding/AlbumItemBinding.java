/*
 * Typed access to the views of one item_shelf_album tile: the artwork, an overlay, explicit and
 * NFT badges, and title and subtitle texts. Both inflate overloads build the layout and pass its
 * LinearLayout root to the private constructor, which resolves each child once by id. getRoot
 * returns that root.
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

/** Binding of item_shelf_album: an album tile of a shelf. */
public final class AlbumItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView albumImage;
    @NonNull public final View overlay;
    @NonNull public final ImageView ivAlbumExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;

    private AlbumItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        albumImage = root.findViewById(R.id.album_image);
        // The overlay is typed as plain View, so only View members are reachable through this
        // field without a cast.
        overlay = root.findViewById(R.id.overlay);
        ivAlbumExplicit = root.findViewById(R.id.iv_album_explicit);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        titleText = root.findViewById(R.id.title_text);
        subtitleText = root.findViewById(R.id.subtitle_text);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached and added by hand, so the object cast to LinearLayout is
        // always the tile root and never the parent. parent may be null only while attachToParent
        // is false.
        View root = inflater.inflate(R.layout.item_shelf_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AlbumItemBinding((LinearLayout) root);
    }
}
