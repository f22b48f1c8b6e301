/*
 * Holds the nine child views of one list song row, including the background image and the BPM
 * group with its text. inflate builds the row, and the private constructor resolves each view once
 * by id.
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

/** Binding of item_list_song: a song row of a product list with its BPM. */
public final class SongNameHolder implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivItemBackground;
    @NonNull public final ImageView songImage;
    @NonNull public final ImageView ivSongExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final TextView songTitle;
    @NonNull public final TextView songArtist;
    @NonNull public final TextView songDuration;
    @NonNull public final LinearLayout llBpmDisplay;
    @NonNull public final TextView tvBpm;

    /**
     * findViewById returns null for an id absent from item_list_song, so every id looked up here
     * must exist in that layout for the NonNull fields to hold.
     */
    private SongNameHolder(@NonNull LinearLayout root) {
        rootView = root;
        ivItemBackground = root.findViewById(R.id.iv_item_background);
        songImage = root.findViewById(R.id.song_image);
        ivSongExplicit = root.findViewById(R.id.iv_song_explicit);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        songTitle = root.findViewById(R.id.song_title);
        songArtist = root.findViewById(R.id.song_artist);
        songDuration = root.findViewById(R.id.song_duration);
        llBpmDisplay = root.findViewById(R.id.ll_bpm_display);
        tvBpm = root.findViewById(R.id.tv_bpm);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SongNameHolder inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SongNameHolder inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The row is inflated against the parent for its layout parameters but not attached, so
        // the row itself comes back. With attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.item_list_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout root is not a LinearLayout.
        return new SongNameHolder((LinearLayout) root);
    }
}
