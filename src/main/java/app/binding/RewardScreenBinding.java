/*
 * Binds a reward screen: a coordinator root holding a reward view and a toolbar header that is
 * bound as a nested binding. inflate checks both lookups before building anything, so a returned
 * binding never holds a null for either one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import com.galraro.R;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.galraro.presentation.reward.view.RewardView;

import androidx.viewbinding.ViewBinding;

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

    /** Inflates the rewards screen's layout and binds its reward view and toolbar header. */
    public static RewardScreenBinding inflate(LayoutInflater inflater) {
        // The screen is inflated with no parent, so the root is returned unattached.
        View root = inflater.inflate(R.layout.activity_reward, null, false);
        RewardView rewardView = root.findViewById(R.id.reward_view);
        View header = root.findViewById(R.id.toolbar_3);
        if (rewardView == null || header == null) {
            // When both views are missing, the reward view is reported because it is tested first.
            // With only the header missing, toolbar_3 is named.
            int missing = rewardView == null ? R.id.reward_view : R.id.toolbar_3;
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(missing));
        }
        // header is non-null here, so ToolbarHeaderBinding.bind always receives a real view.
        return new RewardScreenBinding((CoordinatorLayout) root, rewardView, ToolbarHeaderBinding.bind(header));
    }

    @Override
    public final View getRoot() {
        return coordinator;
    }
}
