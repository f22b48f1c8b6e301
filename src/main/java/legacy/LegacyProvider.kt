package legacy

import app.login.state.PreferencesOnboardingSelectorPresenter
import javax.inject.Provider

/**
 * AppServices' binding of the preferences selector's presenter, which needs nothing injected: each
 * get() builds a new one, as OtpProvider does for the language screen.
 */
object LegacyProvider : Provider<PreferencesOnboardingSelectorPresenter> {
    override fun get(): PreferencesOnboardingSelectorPresenter = PreferencesOnboardingSelectorPresenter()
}
