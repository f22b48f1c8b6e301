package app.binding;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the player settings screen. LayoutBindingFactory inflates the layout, looks each
 * view up and hands them in, in this order (the order of their ids).
 */
public final class ActivityPlayerSettingBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LinearLayout llEnablePlayerVolumeControl;
    @NonNull public final LinearLayout optionRow2;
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
    @NonNull public final SwitchCompat onboardingCheckboxDranera;
    @NonNull public final SwitchCompat optionSwitch2;
    @NonNull public final SwitchCompat optionSwitch3;
    @NonNull public final SwitchCompat optionSwitch4;
    @NonNull public final SwitchCompat optionSwitch5;
    @NonNull public final SwitchCompat optionSwitch6;
    @NonNull public final SwitchCompat optionSwitch7;
    @NonNull public final SwitchCompat optionSwitch8;
    @NonNull public final SwitchCompat optionSwitch9;
    @NonNull public final TextView textViewSleepStatus;
    @NonNull public final ToolbarHeaderBinding toolbarLayout;
    @NonNull public final TextView tvAllowMobileDataDescription;
    @NonNull public final TextView tvCrossfadeDuration;
    @NonNull public final TextView tvMaxVolumeAllowedTitle;
    @NonNull public final TextView tvPreferredTransitionDurationDuration;
    @NonNull public final TextView tvVolumeLimit;
    @NonNull public final TextView label4;

    // The same views under the names the settings screen's listeners read them.
    @NonNull public final CoordinatorLayout contentRoot;
    @NonNull public final SeekBar crossfadeSeekbar;
    @NonNull public final SeekBar crossFadeSeekBar;
    @NonNull public final SeekBar crossfadeRecyclerView;
    @NonNull public final SeekBar transitionSeekbar;
    @NonNull public final SeekBar transitionSeekBar;
    @NonNull public final SeekBar normalizerSeekbar;
    @NonNull public final SwitchCompat draneraSwitch;
    @NonNull public final TextView crossfadeSectionTitle;
    @NonNull public final TextView crossFadeLabel;
    @NonNull public final TextView transitionSectionTitle;

    public ActivityPlayerSettingBinding(
            @NonNull CoordinatorLayout root,
            @NonNull LinearLayout llEnablePlayerVolumeControl,
            @NonNull LinearLayout optionRow2,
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
            @NonNull SwitchCompat onboardingCheckboxDranera,
            @NonNull SwitchCompat optionSwitch2,
            @NonNull SwitchCompat optionSwitch3,
            @NonNull SwitchCompat optionSwitch4,
            @NonNull SwitchCompat optionSwitch5,
            @NonNull SwitchCompat optionSwitch6,
            @NonNull SwitchCompat optionSwitch7,
            @NonNull SwitchCompat optionSwitch8,
            @NonNull SwitchCompat optionSwitch9,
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
        this.optionRow2 = optionRow2;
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
        this.onboardingCheckboxDranera = onboardingCheckboxDranera;
        this.optionSwitch2 = optionSwitch2;
        this.optionSwitch3 = optionSwitch3;
        this.optionSwitch4 = optionSwitch4;
        this.optionSwitch5 = optionSwitch5;
        this.optionSwitch6 = optionSwitch6;
        this.optionSwitch7 = optionSwitch7;
        this.optionSwitch8 = optionSwitch8;
        this.optionSwitch9 = optionSwitch9;
        this.textViewSleepStatus = textViewSleepStatus;
        this.toolbarLayout = toolbarLayout;
        this.tvAllowMobileDataDescription = tvAllowMobileDataDescription;
        this.tvCrossfadeDuration = tvCrossfadeDuration;
        this.tvMaxVolumeAllowedTitle = tvMaxVolumeAllowedTitle;
        this.tvPreferredTransitionDurationDuration = tvPreferredTransitionDurationDuration;
        this.tvVolumeLimit = tvVolumeLimit;
        this.label4 = label4;
        this.contentRoot = root;
        this.crossfadeSeekbar = seekBarCrossfade;
        this.crossFadeSeekBar = seekBarCrossfade;
        this.crossfadeRecyclerView = seekBarCrossfade;
        this.transitionSeekbar = seekBarPreferredTransitionDuration;
        this.transitionSeekBar = seekBarPreferredTransitionDuration;
        this.normalizerSeekbar = seekBarVolumeLimit;
        this.draneraSwitch = onboardingCheckboxDranera;
        this.crossfadeSectionTitle = tvCrossfadeDuration;
        this.crossFadeLabel = tvCrossfadeDuration;
        this.transitionSectionTitle = tvPreferredTransitionDurationDuration;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
