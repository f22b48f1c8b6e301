package handover

import app.base.Presenter
import facades.HandoverFacade

/** The secure handover screen's presenter, reaching the user repository through [facade]. */
class SecureHandoverPresenter(val facade: HandoverFacade) : Presenter
