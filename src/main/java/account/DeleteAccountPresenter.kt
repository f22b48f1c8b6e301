/*
 * Runs the delete screen's two requests, the account load and the deletion, as Singles kept apart
 * from their subscriptions. onResume subscribes whichever Singles are still set, with
 * DeleteAccountCallbacks 0 and 1 for the load and 2 and 3 for the deletion. onPause only disposes,
 * leaving the Singles set, so a request cut off by a pause is subscribed again on the next resume.
 * The callbacks null each Single once its result is handled.
 */
package account

import android.os.Bundle
import app.base.Presenter
import app.mapping.LogoutUseCase
import app.notification2.applySchedulers
import app.notification2.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import com.bumptech.glide.c_2
import com.galraro.presentation.myprofile.view.DeleteAccountActivity
import androidx.appcompat.app.AlertDialog
import app.settings.DeleteAccountLambda

class DeleteAccountPresenter(val deleteAccountFacade: LogoutUseCase) : Presenter {

    var accountObservable : Single<*>? = null
    var accountSubscription: Disposable? = null
    var deleteObservable : Single<*>? = null
    var deleteSubscription: Disposable? = null
    /**
     * view and router must be set before confirmDeleteAccount or any callback runs, or the
     * lateinit access throws.
     */
    lateinit var view : DeleteAccountActivity
    lateinit var router : DeleteAccountActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        accountObservable = c_2.k(deleteAccountFacade.userRepository, false, 3).applySchedulers()
    }

    override fun onPause() {
        accountSubscription?.dispose()
        deleteSubscription?.dispose()
    }

    override fun onDestroy() {

    }

    override fun onResume() {
        accountSubscription = accountObservable?.subscribeBy(
            DeleteAccountCallbacks(this, 0),
            DeleteAccountCallbacks(this, 1)
        )
        deleteSubscription = deleteObservable?.subscribeBy(
            DeleteAccountCallbacks(this, 2),
            DeleteAccountCallbacks(this, 3)
        )
    }

    /** The delete button asks first: DeleteAccountLambda 2 fills the dialog, whose confirm deletes and cancel closes the screen. */
    fun confirmDeleteAccount() {
        val builder = AlertDialog.Builder(view)
        DeleteAccountLambda(view, 2).invoke(builder)
        builder.show()
    }

    /** Deletes the account from this device: its session and local data go, then callback 2 restarts the app. */
    fun deleteAccount() {
        // The Single is both subscribed now and kept in deleteObservable, so if a pause disposes
        // it, the next onResume subscribes to it again.
        deleteObservable = Single.fromCallable { deleteAccountFacade.logoutManager.logout() }.applySchedulers()
        deleteSubscription = deleteObservable?.subscribeBy(DeleteAccountCallbacks(this, 2), DeleteAccountCallbacks(this, 3))
    }

}
