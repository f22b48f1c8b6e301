/*
 * Holds the views of a track row, count_item, whose root is a SwipeLayout with a delete icon under
 * the row surface. bind is the only factory. It takes a view already inflated elsewhere, casts it
 * and lets the constructor find each child by id. Those children are the drag handle and its
 * frame, now playing icon, name and artist texts, badge and feature icons, the tempo display,
 * offline icon, duration, more button and delete icon.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.galraro.R;

/** Binding of count_item: a swipeable track row of TrackListAdapter, with its delete action behind. */
public final class CountItemBinding implements ViewBinding {
    @NonNull private final SwipeLayout rootView;
    @NonNull public final LinearLayout surfaceViewHolder;
    @NonNull public final FrameLayout flDragAndDrop;
    @NonNull public final ImageView ivDragAndDrop;
    @NonNull public final ImageView ivNowPlaying;
    @NonNull public final TextView textViewName;
    @NonNull public final TextView textViewArtist;
    @NonNull public final ImageView imageViewExplicit;
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final ImageView imageViewLyrics;
    @NonNull public final ImageView imageViewVideo;
    @NonNull public final LinearLayout llBpmDisplay;
    @NonNull public final TextView tvBpm;
    @NonNull public final ImageView imageViewOffline;
    @NonNull public final TextView textViewDuration;
    @NonNull public final ImageView btnMore;
    @NonNull public final ImageView ivDelete;

    /**
     * All lookups run once here and search the whole tree under the root, both the surface and the
     * part behind it. Each field gets the first view carrying its id.
     */
    private CountItemBinding(@NonNull SwipeLayout root) {
        rootView = root;
        surfaceViewHolder = root.findViewById(R.id.surface_view_holder);
        flDragAndDrop = root.findViewById(R.id.fl_drag_and_drop);
        ivDragAndDrop = root.findViewById(R.id.iv_drag_and_drop);
        ivNowPlaying = root.findViewById(R.id.iv_now_playing);
        textViewName = root.findViewById(R.id.text_view_name);
        textViewArtist = root.findViewById(R.id.text_view_artist);
        imageViewExplicit = root.findViewById(R.id.image_view_explicit);
        ivNftBadge = root.findViewById(R.id.iv_nft_badge);
        imageViewLyrics = root.findViewById(R.id.image_view_lyrics);
        imageViewVideo = root.findViewById(R.id.image_view_video);
        llBpmDisplay = root.findViewById(R.id.ll_bpm_display);
        tvBpm = root.findViewById(R.id.tv_bpm);
        imageViewOffline = root.findViewById(R.id.image_view_offline);
        textViewDuration = root.findViewById(R.id.text_view_duration);
        btnMore = root.findViewById(R.id.btn_more);
        ivDelete = root.findViewById(R.id.iv_delete);
    }

    @NonNull
    @Override
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountItemBinding bind(@NonNull View root) {
        // The cast needs the root of count_item to be a SwipeLayout. Any other view throws a
        // ClassCastException before a single lookup.
        return new CountItemBinding((SwipeLayout) root);
    }
}
