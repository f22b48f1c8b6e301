package upgrade

import account.AccountFacade
import app.base.Presenter

/** The upgrade sign-in web screen's presenter, reaching the account through [facade]. */
class UpgradeSignWebPresenter(val facade: AccountFacade) : Presenter
