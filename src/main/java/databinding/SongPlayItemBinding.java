/*
 * Typed references to a shelf song tile's views: its image, play icon, explicit and ivNftBadge
 * icons, and title and artist texts. With no bind method, inflate is the only way to build one. It
 * casts the inflated root to LinearLayout, and the private constructor looks up the six child
 * views by id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_shelf_song: a song tile of a shelf with its play icon. */
public final class SongPlayItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivSongImage;
    @NonNull public final ImageView ivSongPlay;
    @NonNull public final ImageView ivSongExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView titleText;
    @NonNull public final TextView artistText;

    /**
     * Private, so every binding comes from inflate with a LinearLayout root already checked by the
     * cast.
     */
    private SongPlayItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        ivSongImage = root.findViewById(R.id.iv_song_image);
        ivSongPlay = root.findViewById(R.id.iv_song_play);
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
    public static SongPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the tile root's XML width and height attributes are not applied against
        // a container; pass the parent with attachToParent false to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongPlayItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; a true attachToParent needs a non-null parent, and addView
        // attaches the root.
        View root = inflater.inflate(R.layout.item_shelf_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SongPlayItemBinding((LinearLayout) root);
    }
}
