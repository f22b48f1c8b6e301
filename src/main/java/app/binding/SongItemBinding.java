/*
 * Holds the five child views of one grid song tile. inflate builds the tile, and the private
 * constructor looks each view up by id from the tile's root.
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

/** Binding of item_grid_song: a song tile of a product grid. */
public final class SongItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView songImage;
    @NonNull public final ImageView ivSongExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;

    /**
     * findViewById returns null for an id absent from the layout, so each id used here must exist
     * in item_grid_song for the NonNull fields to hold.
     */
    private SongItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        songImage = root.findViewById(R.id.song_image);
        ivSongExplicit = root.findViewById(R.id.iv_song_explicit);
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
    public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters. When attachToParent is true it must be
        // non-null, since the tile is added to it by hand.
        View root = inflater.inflate(R.layout.item_grid_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires item_grid_song's root to be a LinearLayout.
        return new SongItemBinding((LinearLayout) root);
    }
}
