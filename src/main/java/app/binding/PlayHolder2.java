/*
 * Binds one video tile of a product grid. inflate inflates item_grid_video, adds it to the parent
 * on request, and gives the LinearLayout root to the private constructor, which looks up the five
 * children by id. There is no bind, so each holder comes from its own inflation.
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

/** Binding of item_grid_video: a video tile of a product grid with its play icon. */
public final class PlayHolder2 implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView videoImage;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivVideoExplicit;
    @NonNull public final TextView titleText;
    @NonNull public final TextView tvArtistName;

    /**
     * All lookups happen in the constructor against the root it is given, so the fields always
     * belong to that single inflated tile.
     */
    private PlayHolder2(@NonNull LinearLayout root) {
        rootView = root;
        videoImage = root.findViewById(R.id.video_image);
        ivPlay = root.findViewById(R.id.iv_play);
        ivVideoExplicit = root.findViewById(R.id.iv_video_explicit);
        titleText = root.findViewById(R.id.title_text);
        tvArtistName = root.findViewById(R.id.tv_artist_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayHolder2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayHolder2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. The returned view is the tile root, which the
        // cast below needs.
        View root = inflater.inflate(R.layout.item_grid_video, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return new PlayHolder2((LinearLayout) root);
    }
}
