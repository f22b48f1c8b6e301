package app.tv.ui

import android.os.Bundle
import app.base.Presenter
import app.mapping.UserRepoHolder
import io.reactivex.rxjava3.disposables.Disposable
import app.ui.dialog.PaymentDialog

/**
 * Presenter for TV authentication; holds the view and router dialogs.
 */
class TvAuthPresenter(
    @JvmField val tvAuthenticationFacade: UserRepoHolder
) : Presenter {

    /**
     * Must be assigned before a handler reads it, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: PaymentDialog

    lateinit var router: PaymentDialog

    /** Hands the presenter the dialog it draws on and the one it closes (the same dialog). */
    fun attach(view: PaymentDialog, router: PaymentDialog) {
        this.view = view
        this.router = router
    }

    @JvmField
    var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onResume() {}

    override fun onPause() {}

    override fun dispose() {
        // Does nothing when no disposable was stored.
        disposable?.dispose()
    }
}
