package callbacks

import app.login.state.PreferencesOnboardingPresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * What a request does on its screen when it is subscribed, picked by kind: 2 swaps the preferences
 * onboarding's Done label for its spinner while the save runs.
 */
class SubscribeCallback(private val target: Any, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        when (kind) {
            2 -> (target as PreferencesOnboardingPresenter).view.toggleDoneIndicator()
            else -> throw IllegalStateException("SubscribeCallback: no action for kind $kind")
        }
    }
}
