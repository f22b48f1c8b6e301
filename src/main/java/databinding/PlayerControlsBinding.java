/*
 * Binds player_controls, the video player's control overlay, whose root is a FrameLayout. It
 * covers the top bar with the close, info, queue and more buttons, the title, subtitle and live
 * captions, the middle play, pause, skip, shuffle and repeat buttons, the bottom bar, the loading
 * indicator and the cover image. The inflate overloads hand the root to bind, which only calls the
 * private constructor; every lookup happens there. Fields are set by id alone, so their names and
 * the ids need not match, as with the time bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import com.galraro.R;

/** Binding of player_controls, the video player's control overlay; its time bar is exo_progress, the controller's own. */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the FrameLayout type.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout bottomControl;
    @NonNull public final ImageView btRepeat;
    @NonNull public final ImageView btShuffle;
    @NonNull public final ImageView btSkipNext;
    @NonNull public final ImageView btSkipPrevious;
    @NonNull public final ImageView closeButton;
    @NonNull public final FrameLayout controlOverlay;
    /**
     * A plain View, so it can be any view type in the layout; only View methods are available
     * through it.
     */
    @NonNull public final View controlOverlayBg;
    @NonNull public final ImageView coverImage;
    @NonNull public final ImageView exoPause;
    @NonNull public final ImageView exoPlay;
    @NonNull public final FrameLayout flPlayerControls;
    @NonNull public final ImageView infoButton;
    @NonNull public final LinearLayout llLiveStreamState;
    @NonNull public final LinearLayout llTitleInfo;
    @NonNull public final ProgressBar loadingIndicator;
    @NonNull public final LinearLayout middleControl;
    @NonNull public final ImageView moreButton;
    /**
     * The live description is wrapped in a NestedScrollView, so text longer than its box scrolls
     * instead of being cut off.
     */
    @NonNull public final NestedScrollView nsvLiveDescription;
    @NonNull public final ImageView queueButton;
    /**
     * Typed as DefaultTimeBar, so the view under exo_progress must be one, or the implicit cast in
     * findViewById throws.
     */
    @NonNull public final DefaultTimeBar timeBar;
    @NonNull public final LinearLayout topControl;
    @NonNull public final TextView tvLiveCaption;
    @NonNull public final TextView tvLiveDescription;
    @NonNull public final TextView tvSubtitle;
    @NonNull public final TextView tvTitle;
    @NonNull public final TextView tvTitleLiveCaption;

    /**
     * Each lookup searches the whole tree under root, and each returns the first view with that id
     * in depth-first order; an id missing from the layout leaves its field null.
     */
    private PlayerControlsBinding(@NonNull FrameLayout root) {
        rootView = root;
        bottomControl = root.findViewById(R.id.bottom_control);
        btRepeat = root.findViewById(R.id.bt_repeat);
        btShuffle = root.findViewById(R.id.bt_shuffle);
        btSkipNext = root.findViewById(R.id.bt_skip_next);
        btSkipPrevious = root.findViewById(R.id.bt_skip_previous);
        closeButton = root.findViewById(R.id.close_button);
        controlOverlay = root.findViewById(R.id.control_overlay);
        controlOverlayBg = root.findViewById(R.id.control_overlay_bg);
        coverImage = root.findViewById(R.id.cover_image);
        // exoPause and exoPlay carry exo_ ids like the time bar, so the ExoPlayer controller can
        // find and drive these same views.
        exoPause = root.findViewById(R.id.exo_pause);
        exoPlay = root.findViewById(R.id.exo_play);
        flPlayerControls = root.findViewById(R.id.fl_player_controls);
        infoButton = root.findViewById(R.id.info_button);
        llLiveStreamState = root.findViewById(R.id.ll_live_stream_state);
        llTitleInfo = root.findViewById(R.id.ll_title_info);
        loadingIndicator = root.findViewById(R.id.loading_indicator);
        middleControl = root.findViewById(R.id.middle_control);
        moreButton = root.findViewById(R.id.more_button);
        nsvLiveDescription = root.findViewById(R.id.nsv_live_description);
        queueButton = root.findViewById(R.id.queue_button);
        // The only field whose name differs from its id: timeBar is looked up as exo_progress.
        timeBar = root.findViewById(R.id.exo_progress);
        topControl = root.findViewById(R.id.top_control);
        tvLiveCaption = root.findViewById(R.id.tv_live_caption);
        tvLiveDescription = root.findViewById(R.id.tv_live_description);
        tvSubtitle = root.findViewById(R.id.tv_subtitle);
        tvTitle = root.findViewById(R.id.tv_title);
        tvTitleLiveCaption = root.findViewById(R.id.tv_title_live_caption);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Unlike the other bindings here, parent is marked Nullable; passing null is fine as long as
     * attachToParent is false.
     */
    @NonNull
    public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only shapes the root's layout params; the
        // addView below attaches it when asked, and a null parent there throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.player_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerControlsBinding bind(@NonNull View root) {
        // The root must be a FrameLayout or the cast throws ClassCastException; bind lets a
        // player_controls tree inflated elsewhere be wrapped as well.
        return new PlayerControlsBinding((FrameLayout) root);
    }
}
