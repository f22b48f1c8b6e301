/*
 * Holds typed references to the premium video player's views. inflate inflates
 * activity_premium_video_player and hands its root to bind, which casts it to FrameLayout for the
 * private constructor, and the constructor finds each view by id. Fields marked @Nullable stay
 * null when the inflated layout has no view with that id, so code using them checks for null
 * first; the player, its container and the ad overlay are read as always present.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galraro.presentation.common.ExpandableTextView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import com.galraro.R;

/** Binding of activity_premium_video_player: the player, its info and related videos (some only in one orientation), with the controls included. */
public final class ActivityPremiumVideoPlayerBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind requires the inflated view to be a FrameLayout.
     */
    @NonNull private final FrameLayout rootView;
    @Nullable public final FrameLayout actionContainer;
    /** The ads' overlay on the video (ActivityServiceConnection hands it to the IMA ads). */
    @NonNull public final FrameLayout adUiContainer;
    @Nullable public final LinearLayout bottomContainer;
    @Nullable public final MaterialButton btnAction;
    @Nullable public final ImageView btnBack;
    @Nullable public final ImageView btnFullscreen;
    @Nullable public final LinearLayout infoLayout;
    @NonNull public final FrameLayout playerContainer;
    /**
     * The player surface; videoPlayerView holds this same object, so a player set through one name
     * is seen through the other.
     */
    @NonNull public final PlayerView playerView;
    /** The same player view, under the name the service connection sets its player by. */
    @NonNull public final PlayerView videoPlayerView;
    @Nullable public final RecyclerView rvRelatedVideos;
    @Nullable public final SeekBar seekBar;
    @Nullable public final ExpandableTextView tvDescription;
    @Nullable public final TextView tvRelatedTitle;
    @Nullable public final TextView tvSubtitle;
    @Nullable public final TextView tvTitle;

    private ActivityPremiumVideoPlayerBinding(@NonNull FrameLayout root) {
        rootView = root;
        actionContainer = root.findViewById(R.id.action_container);
        adUiContainer = root.findViewById(R.id.ad_ui_container);
        bottomContainer = root.findViewById(R.id.bottom_container);
        btnAction = root.findViewById(R.id.btn_action);
        btnBack = root.findViewById(R.id.btn_back);
        btnFullscreen = root.findViewById(R.id.btn_fullscreen);
        infoLayout = root.findViewById(R.id.info_layout);
        playerContainer = root.findViewById(R.id.player_container);
        playerView = root.findViewById(R.id.player_view);
        // Copies the reference found on the line above, so it must stay after that lookup.
        videoPlayerView = playerView;
        rvRelatedVideos = root.findViewById(R.id.rv_related_videos);
        seekBar = root.findViewById(R.id.seek_bar);
        tvDescription = root.findViewById(R.id.tv_description);
        tvRelatedTitle = root.findViewById(R.id.tv_related_title);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPremiumVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPremiumVideoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params here; the root is added below only when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.activity_premium_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumVideoPlayerBinding bind(@NonNull View root) {
        // For a view already inflated from this layout; a root of another type throws
        // ClassCastException at the cast.
        return new ActivityPremiumVideoPlayerBinding((FrameLayout) root);
    }
}
