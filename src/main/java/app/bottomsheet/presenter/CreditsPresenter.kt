package app.bottomsheet.presenter

import app.base.Presenter
import app.productpicker.ProductSheet
import bottomsheet.ProductPickerType

/**
 * The credits sheet's presenter. A tapped contributor opens the artist page, or the author page for
 * an audiobook (productPickerType), and the sheet (router) is then dismissed.
 */
class CreditsPresenter : Presenter {
    lateinit var router: ProductSheet
    var productPickerType: ProductPickerType? = null
}
