package app.tagcache

import app.base.Presenter
import filter.TagPickerDialog

/**
 * The tag filter sheet's presenter. The sheet (TagPickerDialog) lists the tags it is handed and
 * reports the checked ones itself, so the presenter only holds the sheet it belongs to.
 */
class FilterPresenter : Presenter {
    lateinit var view: TagPickerDialog
}
