package guest

import app.base.Presenter

/** The guest pass screen's presenter; DependencyProvider builds it with a fixed value. */
class GuestPassPresenter(val value: Int) : Presenter
