/*
 * Binds activity_tv_player for the TV player screen, whose root is a FrameLayout. The bound views
 * form the next-track preview: a RelativeLayout panel holding a type badge, the title and the
 * artist. inflate builds the tree and hands its root to bind, which finds the four views by id and
 * passes them to the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/** Binding of activity_tv_player. */
public final class ActivityTvPlayerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivNextTrackTypeBadge;

    @NonNull
    public final RelativeLayout rlNextTrackPreview;

    @NonNull
    public final TextView tvNextTrackArtist;

    @NonNull
    public final TextView tvNextTrackTitle;

    /**
     * Stores the views without checking them, so a direct caller must pass the matching views from
     * the same tree as root.
     */
    public ActivityTvPlayerBinding(@NonNull FrameLayout root,
            @NonNull ImageView ivNextTrackTypeBadge, @NonNull RelativeLayout rlNextTrackPreview,
            @NonNull TextView tvNextTrackArtist, @NonNull TextView tvNextTrackTitle) {
        this.rootView = root;
        this.ivNextTrackTypeBadge = ivNextTrackTypeBadge;
        this.rlNextTrackPreview = rlNextTrackPreview;
        this.tvNextTrackArtist = tvNextTrackArtist;
        this.tvNextTrackTitle = tvNextTrackTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTvPlayerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; the root is added to it only
        // through the explicit addView below, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tv_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTvPlayerBinding bind(@NonNull View root) {
        // Each id is searched in the whole tree under root, so if an id appeared twice the first
        // match found would be bound; the root must be a FrameLayout or the cast throws.
        return new ActivityTvPlayerBinding((FrameLayout) root,
                root.findViewById(R.id.iv_next_track_type_badge),
                root.findViewById(R.id.rl_next_track_preview),
                root.findViewById(R.id.tv_next_track_artist),
                root.findViewById(R.id.tv_next_track_title));
    }
}
