package app.otp.presenter

import javax.inject.Provider

/**
 * AppServices' binding of the language selection screen's presenter, which needs nothing injected:
 * each get() builds a new one (the singleton wrapper AppServices puts around it keeps the first).
 */
object OtpProvider : Provider<LanguageSelectionPresenter> {
    override fun get(): LanguageSelectionPresenter = LanguageSelectionPresenter()
}
