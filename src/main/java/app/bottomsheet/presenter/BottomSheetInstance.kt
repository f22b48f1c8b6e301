package app.bottomsheet.presenter

import javax.inject.Provider

/**
 * AppServices' binding of the credits sheet's presenter, the one sheet presenter that needs nothing
 * injected: each get() builds a new one (the singleton wrapper AppServices puts around it keeps the
 * first).
 */
object BottomSheetInstance : Provider<CreditsPresenter> {
    override fun get(): CreditsPresenter = CreditsPresenter()
}
