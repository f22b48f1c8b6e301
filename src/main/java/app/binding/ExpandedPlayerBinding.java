/*
 * Gathers the expanded player's views into one object that its presenter, actions and callbacks
 * share. The caller supplies the root and every child through the constructor. The constructor
 * stores them, then assigns a second set of fields that point at the same objects under other
 * names, and last resolves six more views by id under root. There is no inflate or bind here, so
 * the children must already be in the tree and found before construction. Aliases share instances,
 * so a change made through one name, such as hiding a view, shows under every other name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;
import com.galraro.presentation.common.SongDetailsSliderView;
import com.galraro.presentation.common.WaveformView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.wang.avi.AVLoadingIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Binding of the expanded player's children. ExpandedPlayerContentView looks each child up in
 * onFinishInflate and hands them in, in this order (the order of their ids).
 */
public final class ExpandedPlayerBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout; getRoot returns exactly what the constructor received.
     */
    @NonNull private final View rootView;
    @NonNull public final RelativeLayout artContainer;
    @NonNull public final TextView titleText;
    /**
     * A material LinearProgressIndicator, separate from songProgress, which is a plain
     * ProgressBar.
     */
    @NonNull public final LinearProgressIndicator pbSyncProgress;
    @NonNull public final LinearLayout audiobookProgressContainer;
    @NonNull public final ImageView btDislike;
    @NonNull public final ImageView btFastForward;
    @NonNull public final ImageView btLike;
    /**
     * Typed as a TextView, unlike the ImageView buttons around it, so callers set text on it
     * rather than a drawable.
     */
    @NonNull public final TextView btPlaybackSpeed;
    @NonNull public final ImageView btRepeat;
    @NonNull public final ImageView btRewind;
    @NonNull public final ImageView btShuffle;
    @NonNull public final ImageView btSkipNext;
    @NonNull public final ImageView btSkipNextSecondary;
    @NonNull public final ImageView btSkipPrevious;
    /**
     * btnDownload, btnDownloadComplete and btnDownloadProgressing are three distinct images;
     * btnDownloading further down is a fourth, not an alias of any of them.
     */
    @NonNull public final ImageView btnDownload;
    @NonNull public final ImageView btnDownloadComplete;
    @NonNull public final ImageView btnDownloadProgressing;
    @NonNull public final ImageView btnTempoLock;
    @NonNull public final ImageView btnTempoReset;
    /**
     * Also exposed as ivStaticCoverImage; flStaticImageContainer is a separate view, not an alias
     * of this one.
     */
    @NonNull public final ImageView ivCover;
    @NonNull public final FrameLayout flChordButton;
    /**
     * Also exposed as coverContainer.
     */
    @NonNull public final FrameLayout flCoverImageContainer;
    @NonNull public final FrameLayout flLikeAndRepeat;
    /**
     * Also exposed as lyricPanel; flLyricButton is a different frame.
     */
    @NonNull public final FrameLayout flLyric;
    @NonNull public final FrameLayout flLyricButton;
    @NonNull public final FrameLayout flQueueButtonContainer;
    @NonNull public final FrameLayout flShuffleAndDislikeAndPlaybackSpeed;
    @NonNull public final FrameLayout flSkipNextAndFastForward;
    @NonNull public final FrameLayout flSkipPreviousAndRewind;
    /**
     * Also exposed as flSeekBarMarkers, so marker code and progress code work on this one frame.
     */
    @NonNull public final FrameLayout flSongProgressContainer;
    @NonNull public final FrameLayout flStaticImageContainer;
    @NonNull public final FrameLayout flWaveSeekBarContainer;
    /**
     * These five numbered frames get no alias in this class.
     */
    @NonNull public final FrameLayout frameLayout13;
    @NonNull public final FrameLayout frameLayout14;
    @NonNull public final FrameLayout frameLayout15;
    @NonNull public final FrameLayout frameLayout16;
    @NonNull public final FrameLayout frameLayout17;
    @NonNull public final ImageView ivActionPrimary;
    @NonNull public final ImageView ivActionSecondary;
    @NonNull public final ImageView ivPlayerSettings;
    @NonNull public final ImageView ivQueue;
    /**
     * Also exposed as nftBadge.
     */
    @NonNull public final ImageView ivNftBadge;
    @NonNull public final ImageView ivTempoControlOverlay;
    @NonNull public final ImageView ivVolume;
    @NonNull public final ImageView ivVolumeControl;
    @NonNull public final LinearLayout llBpmDisplay;
    @NonNull public final LinearLayout llCoverInfo;
    /**
     * Also exposed as lyricAndChordContainer.
     */
    @NonNull public final LinearLayout llLyricAndChordContainer;
    /**
     * Also exposed as tempoContainer; llTempoControl below is a different layout.
     */
    @NonNull public final LinearLayout llTempo;
    @NonNull public final LinearLayout llTempoControl;
    @NonNull public final LinearLayout llVolumeControl;
    @NonNull public final FrameLayout flLoading;
    /**
     * One row binding is stored under three names; the constructor assigns this same instance to
     * countdownBanner and refreshLabel as well.
     */
    @NonNull public final LabelRowBinding chordHintOverlay;
    /** The rewarded-offline countdown row (chordHintOverlay) under the names its presenter and timer read. */
    @NonNull public final LabelRowBinding countdownBanner;
    /**
     * Same LabelRowBinding as chordHintOverlay and countdownBanner, so text set through one name
     * replaces what the others showed.
     */
    @NonNull public final LabelRowBinding refreshLabel;
    /**
     * A loading indicator from the AVLoadingIndicatorView library, not an android ProgressBar.
     */
    @NonNull public final AVLoadingIndicatorView pbLyric;
    @NonNull public final FrameLayout playerContent;
    @NonNull public final FrameLayout playerDownload;
    @NonNull public final ImageView playerFavourite;
    @NonNull public final ImageView playerMore;
    @NonNull public final TextView playerSkipsRemaining;
    @NonNull public final TextView playerTitle;
    /**
     * Also exposed as scrollContainer.
     */
    @NonNull public final RecyclerView rvLyric;
    /**
     * Held under four names in all: viewPager, imageRecyclerView and playerImageList alias this
     * one DiscreteScrollView.
     */
    @NonNull public final DiscreteScrollView dsvArtwork;
    /**
     * Also exposed as volumeSeekBar.
     */
    @NonNull public final SeekBar sbVolumeControl;
    /**
     * Also exposed as songDetailsView and songInfoView.
     */
    @NonNull public final SongDetailsSliderView songDetailsSlider;
    /**
     * Also exposed as tvDuration.
     */
    @NonNull public final TextView songDuration;
    /**
     * Also exposed as playbackProgress.
     */
    @NonNull public final ProgressBar songProgress;
    @NonNull public final LinearLayout songProgressContainer;
    /**
     * Also exposed as tvCurrentTime.
     */
    @NonNull public final TextView songTimeElapsed;
    /**
     * Not the view behind the seekBar alias, which is waveSeekBar; a listener set on seekBar never
     * reaches this bar.
     */
    @NonNull public final SeekBar songSeekBar;
    @NonNull public final ImageView btnDownloading;
    @NonNull public final TextView tvChordActive;
    @NonNull public final TextView tvChordInactive;
    @NonNull public final TextView tvEmptyLyric;
    @NonNull public final TextView tvLiveIndicator;
    @NonNull public final TextView tvLyricActive;
    @NonNull public final TextView tvLyricInactive;
    @NonNull public final TextView tvSyncProgress;
    @NonNull public final TextView tvTempoValue;
    /**
     * Also exposed as speedSeekBar, and it is a VerticalSeekBar rather than a plain SeekBar.
     */
    @NonNull public final VerticalSeekBar vsbTempoSlider;
    /**
     * Also exposed as seekBar.
     */
    @NonNull public final SeekBar waveSeekBar;
    /**
     * A custom view from the app's common presentation package; it is stored as given, with no
     * alias.
     */
    @NonNull public final WaveformView waveformView;


    // The same views under the names the player's actions and callbacks read them.
    @NonNull public final SeekBar seekBar;
    /**
     * viewPager, imageRecyclerView and playerImageList all hold dsvArtwork, a DiscreteScrollView,
     * whatever the first name suggests.
     */
    @NonNull public final DiscreteScrollView viewPager;
    @NonNull public final DiscreteScrollView imageRecyclerView;
    @NonNull public final DiscreteScrollView playerImageList;
    @NonNull public final SongDetailsSliderView songDetailsView;
    @NonNull public final SongDetailsSliderView songInfoView;
    @NonNull public final LinearLayout lyricAndChordContainer;
    @NonNull public final ImageView nftBadge;
    @NonNull public final LinearLayout tempoContainer;
    @NonNull public final FrameLayout coverContainer;
    /**
     * playbackProgress is songProgress and volumeSeekBar is sbVolumeControl, so progress and
     * volume updates go to those same bars.
     */
    @NonNull public final ProgressBar playbackProgress;
    @NonNull public final SeekBar volumeSeekBar;
    @NonNull public final FrameLayout lyricPanel;
    @NonNull public final RecyclerView scrollContainer;
    @NonNull public final VerticalSeekBar speedSeekBar;
    @NonNull public final ImageView ivStaticCoverImage;
    @NonNull public final FrameLayout flSeekBarMarkers;
    @NonNull public final TextView tvDuration;
    @NonNull public final TextView tvCurrentTime;

    // Views the player's callbacks and presenter read, bound by id.
    @NonNull public final LinearLayout llPlayerActions;
    /**
     * Found by id on its own, apart from llBpmDisplay, which is passed in.
     */
    @NonNull public final TextView tvBpm;
    @NonNull public final ImageView skipIcon;
    @NonNull public final ImageView ivLosslessLogo;
    @NonNull public final RecyclerView rvItems;
    @NonNull public final RecyclerView rvProducts;
    /**
     * Parameters follow the field order up to waveformView; the alias fields and the six views
     * found by id have no parameter. With over eighty views of overlapping types, swapping two
     * arguments of the same type, such as two ImageViews or two FrameLayouts, still compiles and
     * quietly stores each view under the other's name and aliases.
     */
    public ExpandedPlayerBinding(
            @NonNull View root,
            @NonNull RelativeLayout artContainer,
            @NonNull TextView titleText,
            @NonNull LinearProgressIndicator pbSyncProgress,
            @NonNull LinearLayout audiobookProgressContainer,
            @NonNull ImageView btDislike,
            @NonNull ImageView btFastForward,
            @NonNull ImageView btLike,
            @NonNull TextView btPlaybackSpeed,
            @NonNull ImageView btRepeat,
            @NonNull ImageView btRewind,
            @NonNull ImageView btShuffle,
            @NonNull ImageView btSkipNext,
            @NonNull ImageView btSkipNextSecondary,
            @NonNull ImageView btSkipPrevious,
            @NonNull ImageView btnDownload,
            @NonNull ImageView btnDownloadComplete,
            @NonNull ImageView btnDownloadProgressing,
            @NonNull ImageView btnTempoLock,
            @NonNull ImageView btnTempoReset,
            @NonNull ImageView ivCover,
            @NonNull FrameLayout flChordButton,
            @NonNull FrameLayout flCoverImageContainer,
            @NonNull FrameLayout flLikeAndRepeat,
            @NonNull FrameLayout flLyric,
            @NonNull FrameLayout flLyricButton,
            @NonNull FrameLayout flQueueButtonContainer,
            @NonNull FrameLayout flShuffleAndDislikeAndPlaybackSpeed,
            @NonNull FrameLayout flSkipNextAndFastForward,
            @NonNull FrameLayout flSkipPreviousAndRewind,
            @NonNull FrameLayout flSongProgressContainer,
            @NonNull FrameLayout flStaticImageContainer,
            @NonNull FrameLayout flWaveSeekBarContainer,
            @NonNull FrameLayout frameLayout13,
            @NonNull FrameLayout frameLayout14,
            @NonNull FrameLayout frameLayout15,
            @NonNull FrameLayout frameLayout16,
            @NonNull FrameLayout frameLayout17,
            @NonNull ImageView ivActionPrimary,
            @NonNull ImageView ivActionSecondary,
            @NonNull ImageView ivPlayerSettings,
            @NonNull ImageView ivQueue,
            @NonNull ImageView ivNftBadge,
            @NonNull ImageView ivTempoControlOverlay,
            @NonNull ImageView ivVolume,
            @NonNull ImageView ivVolumeControl,
            @NonNull LinearLayout llBpmDisplay,
            @NonNull LinearLayout llCoverInfo,
            @NonNull LinearLayout llLyricAndChordContainer,
            @NonNull LinearLayout llTempo,
            @NonNull LinearLayout llTempoControl,
            @NonNull LinearLayout llVolumeControl,
            @NonNull FrameLayout flLoading,
            @NonNull LabelRowBinding chordHintOverlay,
            @NonNull AVLoadingIndicatorView pbLyric,
            @NonNull FrameLayout playerContent,
            @NonNull FrameLayout playerDownload,
            @NonNull ImageView playerFavourite,
            @NonNull ImageView playerMore,
            @NonNull TextView playerSkipsRemaining,
            @NonNull TextView playerTitle,
            @NonNull RecyclerView rvLyric,
            @NonNull DiscreteScrollView dsvArtwork,
            @NonNull SeekBar sbVolumeControl,
            @NonNull SongDetailsSliderView songDetailsSlider,
            @NonNull TextView songDuration,
            @NonNull ProgressBar songProgress,
            @NonNull LinearLayout songProgressContainer,
            @NonNull TextView songTimeElapsed,
            @NonNull SeekBar songSeekBar,
            @NonNull ImageView btnDownloading,
            @NonNull TextView tvChordActive,
            @NonNull TextView tvChordInactive,
            @NonNull TextView tvEmptyLyric,
            @NonNull TextView tvLiveIndicator,
            @NonNull TextView tvLyricActive,
            @NonNull TextView tvLyricInactive,
            @NonNull TextView tvSyncProgress,
            @NonNull TextView tvTempoValue,
            @NonNull VerticalSeekBar vsbTempoSlider,
            @NonNull SeekBar waveSeekBar,
            @NonNull WaveformView waveformView) {
        this.rootView = root;
        this.artContainer = artContainer;
        this.titleText = titleText;
        this.pbSyncProgress = pbSyncProgress;
        this.audiobookProgressContainer = audiobookProgressContainer;
        this.btDislike = btDislike;
        this.btFastForward = btFastForward;
        this.btLike = btLike;
        this.btPlaybackSpeed = btPlaybackSpeed;
        this.btRepeat = btRepeat;
        this.btRewind = btRewind;
        this.btShuffle = btShuffle;
        this.btSkipNext = btSkipNext;
        this.btSkipNextSecondary = btSkipNextSecondary;
        this.btSkipPrevious = btSkipPrevious;
        this.btnDownload = btnDownload;
        this.btnDownloadComplete = btnDownloadComplete;
        this.btnDownloadProgressing = btnDownloadProgressing;
        this.btnTempoLock = btnTempoLock;
        this.btnTempoReset = btnTempoReset;
        this.ivCover = ivCover;
        this.flChordButton = flChordButton;
        this.flCoverImageContainer = flCoverImageContainer;
        this.flLikeAndRepeat = flLikeAndRepeat;
        this.flLyric = flLyric;
        this.flLyricButton = flLyricButton;
        this.flQueueButtonContainer = flQueueButtonContainer;
        this.flShuffleAndDislikeAndPlaybackSpeed = flShuffleAndDislikeAndPlaybackSpeed;
        this.flSkipNextAndFastForward = flSkipNextAndFastForward;
        this.flSkipPreviousAndRewind = flSkipPreviousAndRewind;
        this.flSongProgressContainer = flSongProgressContainer;
        this.flStaticImageContainer = flStaticImageContainer;
        this.flWaveSeekBarContainer = flWaveSeekBarContainer;
        this.frameLayout13 = frameLayout13;
        this.frameLayout14 = frameLayout14;
        this.frameLayout15 = frameLayout15;
        this.frameLayout16 = frameLayout16;
        this.frameLayout17 = frameLayout17;
        this.ivActionPrimary = ivActionPrimary;
        this.ivActionSecondary = ivActionSecondary;
        this.ivPlayerSettings = ivPlayerSettings;
        this.ivQueue = ivQueue;
        this.ivNftBadge = ivNftBadge;
        this.ivTempoControlOverlay = ivTempoControlOverlay;
        this.ivVolume = ivVolume;
        this.ivVolumeControl = ivVolumeControl;
        this.llBpmDisplay = llBpmDisplay;
        this.llCoverInfo = llCoverInfo;
        this.llLyricAndChordContainer = llLyricAndChordContainer;
        this.llTempo = llTempo;
        this.llTempoControl = llTempoControl;
        this.llVolumeControl = llVolumeControl;
        this.flLoading = flLoading;
        // chordHintOverlay is the only LabelRowBinding passed in; the next two lines reuse it
        // rather than building new rows.
        this.chordHintOverlay = chordHintOverlay;
        this.countdownBanner = chordHintOverlay;
        this.refreshLabel = chordHintOverlay;
        this.pbLyric = pbLyric;
        this.playerContent = playerContent;
        this.playerDownload = playerDownload;
        this.playerFavourite = playerFavourite;
        this.playerMore = playerMore;
        this.playerSkipsRemaining = playerSkipsRemaining;
        this.playerTitle = playerTitle;
        this.rvLyric = rvLyric;
        this.dsvArtwork = dsvArtwork;
        this.sbVolumeControl = sbVolumeControl;
        this.songDetailsSlider = songDetailsSlider;
        this.songDuration = songDuration;
        this.songProgress = songProgress;
        this.songProgressContainer = songProgressContainer;
        this.songTimeElapsed = songTimeElapsed;
        this.songSeekBar = songSeekBar;
        this.btnDownloading = btnDownloading;
        this.tvChordActive = tvChordActive;
        this.tvChordInactive = tvChordInactive;
        this.tvEmptyLyric = tvEmptyLyric;
        this.tvLiveIndicator = tvLiveIndicator;
        this.tvLyricActive = tvLyricActive;
        this.tvLyricInactive = tvLyricInactive;
        this.tvSyncProgress = tvSyncProgress;
        this.tvTempoValue = tvTempoValue;
        this.vsbTempoSlider = vsbTempoSlider;
        this.waveSeekBar = waveSeekBar;
        this.waveformView = waveformView;
        // From here each alias gets a parameter already stored above; none creates or looks up a
        // view, so these fields are never distinct objects from their sources.
        this.seekBar = waveSeekBar;
        this.viewPager = dsvArtwork;
        this.imageRecyclerView = dsvArtwork;
        this.playerImageList = dsvArtwork;
        this.songDetailsView = songDetailsSlider;
        this.songInfoView = songDetailsSlider;
        this.lyricAndChordContainer = llLyricAndChordContainer;
        this.nftBadge = ivNftBadge;
        this.tempoContainer = llTempo;
        this.coverContainer = flCoverImageContainer;
        this.playbackProgress = songProgress;
        this.volumeSeekBar = sbVolumeControl;
        this.lyricPanel = flLyric;
        this.scrollContainer = rvLyric;
        this.speedSeekBar = vsbTempoSlider;
        this.ivStaticCoverImage = ivCover;
        this.flSeekBarMarkers = flSongProgressContainer;
        this.tvDuration = songDuration;
        this.tvCurrentTime = songTimeElapsed;
        // These lookups run last and search root and all of its descendants. Root must therefore
        // be the ancestor holding these ids, and the views must already be attached under it when
        // the constructor runs; a missing id leaves its field null.
        this.llPlayerActions = root.findViewById(R.id.ll_player_actions);
        this.tvBpm = root.findViewById(R.id.tv_bpm);
        this.skipIcon = root.findViewById(R.id.skip_icon);
        this.ivLosslessLogo = root.findViewById(R.id.iv_lossless_logo);
        // rvItems and rvProducts are two separate lists found by their own ids, and neither is an
        // alias of rvLyric.
        this.rvItems = root.findViewById(R.id.rv_items);
        this.rvProducts = root.findViewById(R.id.rv_products);
    }

    /**
     * Returns the root passed to the constructor, typed as View because the binding never casts
     * it.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
