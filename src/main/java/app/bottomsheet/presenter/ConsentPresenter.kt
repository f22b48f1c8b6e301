/*
 * Sends the user's consent choice through the user repository and hands the result to
 * ConsentResultHandler, with kind 0 for the returned User and kind 1 for a failure.
 */
package app.bottomsheet.presenter

import analytics.AnalyticsTracker
import android.os.Bundle
import app.base.Presenter
import app.dispatch3.MultiModeDispatcher
import app.mapping.UserRepositoryHolder
import app.notification2.applySchedulers
import app.notification2.subscribeWithCallbacks
import app.productpicker.GdprDialog
import com.galraro.data.user.model.User
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

class ConsentPresenter(
    val facade: UserRepositoryHolder,
    val analytics: AnalyticsTracker
) : Presenter {

    lateinit var view: GdprDialog

    var userSource: Single<User>? = null
    var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Subscribes only if a request is already held in userSource; on a fresh start it is null
        // and nothing runs.
        subscription = userSource?.subscribeWithCallbacks(ConsentResultHandler(this, 0), ConsentResultHandler(this, 1))
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun dispose() {
        subscription?.dispose()
    }

    fun updateConsent(optedIn: Boolean) {
        // Disposing first means a second choice replaces the earlier request, and the earlier
        // request's callbacks never fire.
        subscription?.dispose()
        userSource = facade.userRepository.updateConsent(optedIn).doOnSubscribe(MultiModeDispatcher(this, optedIn, 5))
            .applySchedulers()
        subscription = userSource!!.subscribeWithCallbacks(ConsentResultHandler(this, 0), ConsentResultHandler(this, 1))
    }
}
