package passcode

import app.base.Presenter
import app.mapping.FenriRixRepoHolder

/** The reset passcode screen's presenter, reaching the family profiles through [fenriRixRepoHolder]. */
class ResetPasscodePresenter(val fenriRixRepoHolder: FenriRixRepoHolder) : Presenter
