package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.reward.view.RewardView;

import androidx.viewbinding.ViewBinding;

/**
 * Wraps a reward view in a coordinator root. progressState is a nested binding whose root is not
 * the one getRoot returns.
 */
public final class RewardScreenBinding implements ViewBinding {
    public final CoordinatorLayout coordinator;
    public final RewardView rewardView;
    public final ToolbarHeaderBinding progressState;

    public RewardScreenBinding(
            CoordinatorLayout coordinator,
            RewardView rewardView,
            ToolbarHeaderBinding progressState) {
        this.coordinator = coordinator;
        this.rewardView = rewardView;
        this.progressState = progressState;
    }

    @Override
    public final View getRoot() {
        return coordinator;
    }
}
