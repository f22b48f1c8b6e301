/*
 * Holds the views of one video tile of a shelf (item_shelf_video): its image, play icon, explicit
 * mark, title and artist name. There is no bind method here. The private constructor looks up all
 * five children itself from the root, so inflate is the only way to get a binding.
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

/** Binding of item_shelf_video: a video tile of a shelf. */
public final class VideoTrackItemBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageView ivVideoImage;
    @NonNull public final ImageView ivPlay;
    @NonNull public final ImageView ivVideoExplicit;
    @NonNull public final TextView title;
    @NonNull public final TextView tvVideoArtistName;

    /**
     * Each lookup searches the whole tile by id; an id the layout lacks leaves its field null.
     */
    private VideoTrackItemBinding(@NonNull LinearLayout root) {
        rootView = root;
        ivVideoImage = root.findViewById(R.id.iv_video_image);
        ivPlay = root.findViewById(R.id.iv_play);
        ivVideoExplicit = root.findViewById(R.id.iv_video_explicit);
        title = root.findViewById(R.id.title);
        tvVideoArtistName = root.findViewById(R.id.tv_video_artist_name);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoTrackItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the tile's own root. The addView below attaches it
        // only when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_shelf_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new VideoTrackItemBinding((LinearLayout) root);
    }
}
