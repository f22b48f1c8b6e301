/*
 * Gives the premium video player's control overlay typed references to its views. inflate builds
 * the layout, optionally adds it to a parent, and hands the root to bind. bind only casts the root
 * to FrameLayout before the private constructor looks up every view by id. Fields marked Nullable
 * can be null when the inflated layout variant lacks that id, because findViewById returns null
 * for an id absent from the tree, so callers must check them before use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.galraro.R;

/** Binding of premium_video_controls, the premium video player's control overlay (some controls only in one orientation). */
public final class PremiumVideoControlsBinding implements ViewBinding {
    /**
     * The FrameLayout at the top of the overlay, returned by getRoot; all lookups start from it.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final LinearLayout bottomControl;
    @NonNull public final ImageView btnCaptions;
    /**
     * Nullable views such as this one must be compared with null at each use, since the same class
     * binds whichever layout variant the resource system picked.
     */
    @Nullable public final ImageView btnClose;
    @Nullable public final ImageView btnCloseInfo;
    @Nullable public final ImageView btnCollapse;
    @Nullable public final ImageView btnFastForward;
    @NonNull public final ImageView btnMore;
    @Nullable public final ImageView btnRewind;
    @Nullable public final ImageView btnSettings;
    @NonNull public final ImageView btnSkipNext;
    @NonNull public final ImageView btnSkipPrevious;
    @NonNull public final FrameLayout controlOverlay;
    /**
     * Typed as a plain View, so only View methods such as visibility and alpha are available
     * without a cast.
     */
    @NonNull public final View controlOverlayBg;
    @Nullable public final LinearLayout endControls;
    @NonNull public final ImageView exoPause;
    @NonNull public final ImageView exoPlay;
    /**
     * A Material FloatingActionButton rather than a plain ImageView, so it is shown and hidden
     * through that class's own methods as well as View visibility.
     */
    @Nullable public final FloatingActionButton fabInfo;
    @NonNull public final FrameLayout flPlayerControls;
    @Nullable public final NestedScrollView infoScrollView;
    @Nullable public final ImageView ivChannelLogo;
    @Nullable public final SeekBar landscapeSeekBar;
    @NonNull public final ProgressBar loadingIndicator;
    @NonNull public final LinearLayout middleControl;
    @Nullable public final FrameLayout seekBarContainer;
    @Nullable public final View startSpacer;
    @Nullable public final LinearLayout timeLayout;
    @NonNull public final LinearLayout topControl;
    @Nullable public final TextView tvControlsSubtitle;
    @Nullable public final TextView tvControlsTitle;
    @NonNull public final TextView tvDuration;
    @Nullable public final TextView tvLiveBadge;
    @NonNull public final TextView tvLiveCaption;
    @Nullable public final TextView tvLiveDescription;
    @NonNull public final TextView tvPosition;
    @Nullable public final ImageView previewImage;

    /**
     * Private, so a binding comes only through bind or inflate, and the root has always passed the
     * FrameLayout cast before any lookup runs.
     */
    private PremiumVideoControlsBinding(@NonNull FrameLayout root) {
        rootView = root;
        // Each lookup searches root and its descendants; an id missing from the inflated variant
        // leaves its field null, so read the Nullable fields only after a null check.
        bottomControl = root.findViewById(R.id.bottom_control);
        btnCaptions = root.findViewById(R.id.btn_captions);
        btnClose = root.findViewById(R.id.btn_close);
        btnCloseInfo = root.findViewById(R.id.btn_close_info);
        btnCollapse = root.findViewById(R.id.btn_collapse);
        btnFastForward = root.findViewById(R.id.btn_fast_forward);
        btnMore = root.findViewById(R.id.btn_more);
        btnRewind = root.findViewById(R.id.btn_rewind);
        btnSettings = root.findViewById(R.id.btn_settings);
        btnSkipNext = root.findViewById(R.id.btn_skip_next);
        btnSkipPrevious = root.findViewById(R.id.btn_skip_previous);
        controlOverlay = root.findViewById(R.id.control_overlay);
        controlOverlayBg = root.findViewById(R.id.control_overlay_bg);
        endControls = root.findViewById(R.id.end_controls);
        exoPause = root.findViewById(R.id.exo_pause);
        exoPlay = root.findViewById(R.id.exo_play);
        fabInfo = root.findViewById(R.id.fab_info);
        flPlayerControls = root.findViewById(R.id.fl_player_controls);
        infoScrollView = root.findViewById(R.id.info_scroll_view);
        ivChannelLogo = root.findViewById(R.id.iv_channel_logo);
        landscapeSeekBar = root.findViewById(R.id.landscape_seek_bar);
        loadingIndicator = root.findViewById(R.id.loading_indicator);
        middleControl = root.findViewById(R.id.middle_control);
        seekBarContainer = root.findViewById(R.id.seek_bar_container);
        startSpacer = root.findViewById(R.id.start_spacer);
        timeLayout = root.findViewById(R.id.time_layout);
        topControl = root.findViewById(R.id.top_control);
        tvControlsSubtitle = root.findViewById(R.id.tv_controls_subtitle);
        tvControlsTitle = root.findViewById(R.id.tv_controls_title);
        tvDuration = root.findViewById(R.id.tv_duration);
        tvLiveBadge = root.findViewById(R.id.tv_live_badge);
        tvLiveCaption = root.findViewById(R.id.tv_live_caption);
        tvLiveDescription = root.findViewById(R.id.tv_live_description);
        tvPosition = root.findViewById(R.id.tv_position);
        // The last lookup; adding a view means a new field, its id here, and Nullable unless every
        // layout variant has that id.
        previewImage = root.findViewById(R.id.preview_image);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumVideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not resolved against a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumVideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params; addView below
        // attaches the root, and the parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.premium_video_controls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumVideoControlsBinding bind(@NonNull View root) {
        // A root of any class other than FrameLayout fails here with a ClassCastException.
        return new PremiumVideoControlsBinding((FrameLayout) root);
    }
}
