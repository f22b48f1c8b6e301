/*
 * Holds the player settings screen's views for the code that wires its switches, bars and labels.
 * The constructor stores what it is handed, in parameter order, and then fills a second set of
 * fields that point at the same view objects under other names. The two labels that are not passed
 * in are looked up under root. The aliases are references to the same objects, so a listener or
 * text set through one name shows on the view reached by every other name for it, and changing one
 * constructor argument moves all of its aliases with it.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galraro.R;

/**
 * Binding of the player settings screen. LayoutBindingFactory inflates the layout, looks each
 * view up and hands them in, in this order (the order of their ids).
 */
public final class ActivityPlayerSettingBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LinearLayout llEnablePlayerVolumeControl;
    @NonNull public final LinearLayout llCrossfadeDuration;
    @NonNull public final LinearLayout llRowAllowAudioQuality;
    @NonNull public final LinearLayout llRowPreferredTransitionDuration;
    @NonNull public final LinearLayout llRowSleepAfter;
    @NonNull public final LinearLayout llSectionAudioQuality;
    @NonNull public final LinearLayout llSectionAutoPlay;
    @NonNull public final LinearLayout llSectionAutoStart;
    @NonNull public final LinearLayout llSectionContinuousPlay;
    @NonNull public final LinearLayout llSectionCrossfade;
    @NonNull public final LinearLayout llSectionDranera;
    @NonNull public final LinearLayout llSectionExplicitContent;
    @NonNull public final LinearLayout llSectionMobileData;
    @NonNull public final LinearLayout optionRow14;
    @NonNull public final LinearLayout llSectionSleepTimer;
    @NonNull public final LinearLayout llSectionVolumeLimit;
    @NonNull public final LinearLayout optionRow17;
    @NonNull public final NestedScrollView nsvContentContainer;
    @NonNull public final SeekBar seekBarCrossfade;
    @NonNull public final SeekBar seekBarPreferredTransitionDuration;
    @NonNull public final SeekBar seekBarVolumeLimit;
    @NonNull public final SwitchCompat switchAutoPlay;
    @NonNull public final SwitchCompat switchAutoStart;
    @NonNull public final SwitchCompat switchContinuousPlayback;
    @NonNull public final SwitchCompat switchCrossfade;
    @NonNull public final SwitchCompat switchDraneraTransition;
    @NonNull public final SwitchCompat switchExplicitContent;
    @NonNull public final SwitchCompat switchMobileData;
    @NonNull public final SwitchCompat switchVolumeControl;
    @NonNull public final SwitchCompat switchVolumeNormalization;
    @NonNull public final TextView textViewSleepStatus;
    @NonNull public final ToolbarHeaderBinding toolbarLayout;
    @NonNull public final TextView tvAllowMobileDataDescription;
    @NonNull public final TextView tvCrossfadeDuration;
    @NonNull public final TextView tvMaxVolumeAllowedTitle;
    @NonNull public final TextView tvPreferredTransitionDurationDuration;
    @NonNull public final TextView tvVolumeLimit;
    @NonNull public final TextView label4;

    // The same views under the names the settings screen's listeners read them. The content root
    // is the scrolling content, which the root's insets pass hands its insets on to.
    @NonNull public final NestedScrollView contentRoot;
    /**
     * crossfadeSeekbar and crossFadeSeekBar on the next line differ only in letter case, yet the
     * constructor gives them different bars: volume limit and cross-fade.
     */
    @NonNull public final SeekBar crossfadeSeekbar;
    @NonNull public final SeekBar crossFadeSeekBar;
    /**
     * This field is typed SeekBar despite its name; the constructor sets it to the cross-fade bar.
     */
    @NonNull public final SeekBar crossfadeRecyclerView;
    @NonNull public final SeekBar transitionSeekbar;
    @NonNull public final SeekBar transitionSeekBar;
    @NonNull public final SeekBar normalizerSeekbar;
    @NonNull public final SwitchCompat draneraSwitch;
    @NonNull public final SwitchCompat onboardingCheckboxDranera;
    @NonNull public final LinearLayout llSectionExplicitTrack;
    @NonNull public final TextView crossfadeSectionTitle;
    /** The cross-fade switch (switchCrossfade), as the cross-fade setting intent reads it. */
    @NonNull public final SwitchCompat crossFadeSwitch;
    @NonNull public final TextView crossFadeLabel;
    @NonNull public final TextView transitionSectionTitle;
    @NonNull public final TextView draneraLabel;
    @NonNull public final TextView draneraDescription;

    /**
     * Many neighbouring parameters share a type: the long LinearLayout run, the three SeekBars,
     * the SwitchCompat run and the TextView run. Two swapped arguments therefore still compile and
     * bind the wrong views, so callers must keep the declared order.
     */
    public ActivityPlayerSettingBinding(
            @NonNull CoordinatorLayout root,
            @NonNull LinearLayout llEnablePlayerVolumeControl,
            @NonNull LinearLayout llCrossfadeDuration,
            @NonNull LinearLayout llRowAllowAudioQuality,
            @NonNull LinearLayout llRowPreferredTransitionDuration,
            @NonNull LinearLayout llRowSleepAfter,
            @NonNull LinearLayout llSectionAudioQuality,
            @NonNull LinearLayout llSectionAutoPlay,
            @NonNull LinearLayout llSectionAutoStart,
            @NonNull LinearLayout llSectionContinuousPlay,
            @NonNull LinearLayout llSectionCrossfade,
            @NonNull LinearLayout llSectionDranera,
            @NonNull LinearLayout llSectionExplicitContent,
            @NonNull LinearLayout llSectionMobileData,
            @NonNull LinearLayout optionRow14,
            @NonNull LinearLayout llSectionSleepTimer,
            @NonNull LinearLayout llSectionVolumeLimit,
            @NonNull LinearLayout optionRow17,
            @NonNull NestedScrollView nsvContentContainer,
            @NonNull SeekBar seekBarCrossfade,
            @NonNull SeekBar seekBarPreferredTransitionDuration,
            @NonNull SeekBar seekBarVolumeLimit,
            @NonNull SwitchCompat switchAutoPlay,
            @NonNull SwitchCompat switchAutoStart,
            @NonNull SwitchCompat switchContinuousPlayback,
            @NonNull SwitchCompat switchCrossfade,
            @NonNull SwitchCompat switchDraneraTransition,
            @NonNull SwitchCompat switchExplicitContent,
            @NonNull SwitchCompat switchMobileData,
            @NonNull SwitchCompat switchVolumeControl,
            @NonNull SwitchCompat switchVolumeNormalization,
            @NonNull TextView textViewSleepStatus,
            @NonNull ToolbarHeaderBinding toolbarLayout,
            @NonNull TextView tvAllowMobileDataDescription,
            @NonNull TextView tvCrossfadeDuration,
            @NonNull TextView tvMaxVolumeAllowedTitle,
            @NonNull TextView tvPreferredTransitionDurationDuration,
            @NonNull TextView tvVolumeLimit,
            @NonNull TextView label4) {
        this.root = root;
        this.llEnablePlayerVolumeControl = llEnablePlayerVolumeControl;
        this.llCrossfadeDuration = llCrossfadeDuration;
        this.llRowAllowAudioQuality = llRowAllowAudioQuality;
        this.llRowPreferredTransitionDuration = llRowPreferredTransitionDuration;
        this.llRowSleepAfter = llRowSleepAfter;
        this.llSectionAudioQuality = llSectionAudioQuality;
        this.llSectionAutoPlay = llSectionAutoPlay;
        this.llSectionAutoStart = llSectionAutoStart;
        this.llSectionContinuousPlay = llSectionContinuousPlay;
        this.llSectionCrossfade = llSectionCrossfade;
        this.llSectionDranera = llSectionDranera;
        this.llSectionExplicitContent = llSectionExplicitContent;
        this.llSectionMobileData = llSectionMobileData;
        this.optionRow14 = optionRow14;
        this.llSectionSleepTimer = llSectionSleepTimer;
        this.llSectionVolumeLimit = llSectionVolumeLimit;
        this.optionRow17 = optionRow17;
        this.nsvContentContainer = nsvContentContainer;
        this.seekBarCrossfade = seekBarCrossfade;
        this.seekBarPreferredTransitionDuration = seekBarPreferredTransitionDuration;
        this.seekBarVolumeLimit = seekBarVolumeLimit;
        this.switchAutoPlay = switchAutoPlay;
        this.switchAutoStart = switchAutoStart;
        this.switchContinuousPlayback = switchContinuousPlayback;
        this.switchCrossfade = switchCrossfade;
        this.crossFadeSwitch = switchCrossfade;
        this.switchDraneraTransition = switchDraneraTransition;
        this.switchExplicitContent = switchExplicitContent;
        this.switchMobileData = switchMobileData;
        this.switchVolumeControl = switchVolumeControl;
        this.switchVolumeNormalization = switchVolumeNormalization;
        this.textViewSleepStatus = textViewSleepStatus;
        this.toolbarLayout = toolbarLayout;
        this.tvAllowMobileDataDescription = tvAllowMobileDataDescription;
        this.tvCrossfadeDuration = tvCrossfadeDuration;
        this.tvMaxVolumeAllowedTitle = tvMaxVolumeAllowedTitle;
        this.tvPreferredTransitionDurationDuration = tvPreferredTransitionDurationDuration;
        this.tvVolumeLimit = tvVolumeLimit;
        this.label4 = label4;
        // contentRoot and nsvContentContainer are one object, so insets or padding applied through
        // either name land on the same scroll view.
        this.contentRoot = nsvContentContainer;
        // The screen hands its three bars their listeners under these names, each in the mode
        // that labels and stores that bar: cross-fade (0), volume limit (1), transition (2).
        this.transitionSeekbar = seekBarCrossfade;
        // crossfadeSeekbar holds the volume-limit bar, while crossFadeSeekBar a few lines down
        // holds the cross-fade bar.
        this.crossfadeSeekbar = seekBarVolumeLimit;
        // normalizerSeekbar and transitionSeekBar both hold the preferred-transition-duration bar.
        this.normalizerSeekbar = seekBarPreferredTransitionDuration;
        this.crossFadeSeekBar = seekBarCrossfade;
        // The cross-fade bar is now reachable under four fields: seekBarCrossfade,
        // transitionSeekbar, crossFadeSeekBar and crossfadeRecyclerView. A SeekBar keeps one
        // change listener, so whichever of these names sets it last wins.
        this.crossfadeRecyclerView = seekBarCrossfade;
        this.transitionSeekBar = seekBarPreferredTransitionDuration;
        // draneraSwitch and onboardingCheckboxDranera are the same switch, so a checked-change
        // listener set through one replaces a listener set through the other.
        this.draneraSwitch = switchDraneraTransition;
        this.onboardingCheckboxDranera = switchDraneraTransition;
        // llSectionExplicitTrack is llSectionExplicitContent under a second name.
        this.llSectionExplicitTrack = llSectionExplicitContent;
        // crossfadeSectionTitle and crossFadeLabel both hold the cross-fade duration text, so text
        // set through either replaces text set through the other.
        this.crossfadeSectionTitle = tvCrossfadeDuration;
        this.crossFadeLabel = tvCrossfadeDuration;
        // transitionSectionTitle holds the preferred-transition-duration text view.
        this.transitionSectionTitle = tvPreferredTransitionDurationDuration;
        // These two labels are not constructor arguments. They are found by id under root at
        // construction time, so root must already contain the views with ids dranera_label and
        // dranera_description when the binding is built.
        this.draneraLabel = root.findViewById(R.id.dranera_label);
        this.draneraDescription = root.findViewById(R.id.dranera_description);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        // Returns the coordinator layout passed first to the constructor, which is the view the
        // screen shows.
        return root;
    }
}
