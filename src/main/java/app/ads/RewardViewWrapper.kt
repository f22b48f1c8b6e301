/*
 * Adapts either a Presenter or a RewardView to LifecycleComponent and forwards each lifecycle
 * callback to whichever one it was built with. Each constructor nulls the other field, so the safe
 * calls reach only one target. Back presses are never consumed.
 */
package app.ads

import android.os.Bundle
import app.base.Presenter
import com.galraro.presentation.reward.view.RewardView

class RewardViewWrapper : LifecycleComponent {
    private val presenter: Presenter?
    private val rewardView: RewardView?

    constructor(presenter: Presenter) {
        this.presenter = presenter
        rewardView = null
    }

    constructor(rewardView: RewardView) {
        this.rewardView = rewardView
        presenter = null
    }

    override fun onBackPressed(): Boolean = false

    override fun onPause() {
        presenter?.onPause()
        rewardView?.dispatchPause()
    }

    override fun onResume() {
        presenter?.onResume()
        rewardView?.dispatchResume()
    }

    override fun onArguments(args: Bundle) {
        presenter?.onCreate(args)
        rewardView?.dispatchArguments(args)
    }

    override fun onStop() {
        // Stop maps to the presenter's onDestroy.
        presenter?.onDestroy()
        rewardView?.dispatchStop()
    }
}
