package app.callbacks4

import app.login.state.SplashPresenter
import app.notification2.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumers merged into one class; [kind] selects the one that runs on [target]. Kind 9: the
 * splash shows its loading indicator while the login flow runs.
 */
class MultiCallback(val target: Any?, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            9 -> ViewUtils.show((target as SplashPresenter).view.binding.loadingIndicatorView)
        }
    }
}
