/*
 * Holds the views of a chapter row, item_chapter: index, title, host, episode info and duration
 * texts, and icons for the current audiobook or episode, explicit, offline and download state. It
 * also holds a more button, an overlay, a played marker and a progress area with an indicator, a
 * seek bar and a text. inflate creates the layout and passes it to bind, which finds every child
 * and calls the public constructor. bind hands the root LinearLayout in twice, so getRoot and the
 * public rootView field give the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Binding of item_chapter. */
public final class ChapterItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind sets it from the same argument as rootView, so the two are one
     * object.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final ImageView ivCurrentAudiobook;

    @NonNull
    public final ImageView ivCurrentEpisode;

    @NonNull
    public final ImageView ivExplicit;

    @NonNull
    public final ImageView ivOffline;

    @NonNull
    public final View overlay;

    @NonNull
    public final View playedIndicator;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final LinearLayout progressContainer;

    /**
     * A SeekBar takes touch input, unlike the LinearProgressIndicator in progressBar, so a caller
     * holds both a display-only bar and a draggable one.
     */
    @NonNull
    public final SeekBar progressSeekbar;

    @NonNull
    public final TextView progressText;

    /**
     * Not looked up by id. bind passes the row's root here, so it is a public way to reach
     * getRoot's view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvEpisodeInfo;

    @NonNull
    public final TextView tvHost;

    @NonNull
    public final TextView tvIndex;

    @NonNull
    public final TextView tvTitle;

    /**
     * bind must pass the arguments in this order. Several neighbours share a type, such as the
     * five ImageViews after btnMore, so a swap compiles and silently binds the wrong view.
     */
    public ChapterItemBinding(@NonNull LinearLayout root, @NonNull ImageView btnMore,
            @NonNull ImageView downloadIcon, @NonNull ImageView ivCurrentAudiobook,
            @NonNull ImageView ivCurrentEpisode, @NonNull ImageView ivExplicit,
            @NonNull ImageView ivOffline, @NonNull View overlay, @NonNull View playedIndicator,
            @NonNull LinearProgressIndicator progressBar, @NonNull LinearLayout progressContainer,
            @NonNull SeekBar progressSeekbar, @NonNull TextView progressText,
            @NonNull LinearLayout rootView, @NonNull TextView tvDuration,
            @NonNull TextView tvEpisodeInfo, @NonNull TextView tvHost, @NonNull TextView tvIndex,
            @NonNull TextView tvTitle) {
        this.root = root;
        this.btnMore = btnMore;
        this.downloadIcon = downloadIcon;
        this.ivCurrentAudiobook = ivCurrentAudiobook;
        this.ivCurrentEpisode = ivCurrentEpisode;
        this.ivExplicit = ivExplicit;
        this.ivOffline = ivOffline;
        this.overlay = overlay;
        this.playedIndicator = playedIndicator;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.progressSeekbar = progressSeekbar;
        this.progressText = progressText;
        this.rootView = rootView;
        this.tvDuration = tvDuration;
        this.tvEpisodeInfo = tvEpisodeInfo;
        this.tvHost = tvHost;
        this.tvIndex = tvIndex;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent gives only layout params. Adding happens below and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterItemBinding bind(@NonNull View root) {
        // Each lookup returns the first view with that id under the root. The two LinearLayout
        // casts require the root of item_chapter to be one.
        return new ChapterItemBinding((LinearLayout) root, root.findViewById(R.id.btn_more),
                root.findViewById(R.id.download_icon),
                root.findViewById(R.id.iv_current_audiobook),
                root.findViewById(R.id.iv_current_episode), root.findViewById(R.id.iv_explicit),
                root.findViewById(R.id.iv_offline), root.findViewById(R.id.overlay),
                root.findViewById(R.id.played_indicator), root.findViewById(R.id.progress_bar),
                root.findViewById(R.id.progress_container),
                root.findViewById(R.id.progress_seekbar), root.findViewById(R.id.progress_text),
                (LinearLayout) root, root.findViewById(R.id.tv_duration),
                root.findViewById(R.id.tv_episode_info), root.findViewById(R.id.tv_host),
                root.findViewById(R.id.tv_index), root.findViewById(R.id.tv_title));
    }
}
