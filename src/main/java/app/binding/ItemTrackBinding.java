/*
 * Looks up a track row's number, name, artist, explicit and cached marks, duration, download icon
 * with its progress bar, and more button, once per row, so holders keep the fields instead of
 * searching the row again. Rows come from inflate, or from bind for a view inflated elsewhere.
 * Both paths end in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.galraro.R;

/** Binding of item_track: a track row of an album, playlist or artist track list. */
public final class ItemTrackBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvTrackNumber;
    @NonNull public final TextView tvTrackName;
    @NonNull public final TextView tvArtistName;
    @NonNull public final ImageView ivExplicit;
    @NonNull public final TextView tvDuration;
    @NonNull public final ImageView ivCached;
    @NonNull public final ImageView ivDownload;
    @NonNull public final ProgressBar pbDownload;
    @NonNull public final ImageView btnMore;

    /**
     * Private, so every instance goes through bind, which casts the root first; the lookups below
     * therefore always run on a LinearLayout.
     */
    private ItemTrackBinding(@NonNull LinearLayout root) {
        rootView = root;
        tvTrackNumber = root.findViewById(R.id.tv_track_number);
        tvTrackName = root.findViewById(R.id.tv_track_name);
        tvArtistName = root.findViewById(R.id.tv_artist_name);
        ivExplicit = root.findViewById(R.id.iv_explicit);
        tvDuration = root.findViewById(R.id.tv_duration);
        ivCached = root.findViewById(R.id.iv_cached);
        ivDownload = root.findViewById(R.id.iv_download);
        pbDownload = root.findViewById(R.id.pb_download);
        btnMore = root.findViewById(R.id.btn_more);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrackBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the parent's layout params apply without adding the row. The row
        // is added by hand only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrackBinding bind(@NonNull View root) {
        // A root of any other type throws ClassCastException here.
        return new ItemTrackBinding((LinearLayout) root);
    }
}
