/*
 * Opens the soft keyboard on the search view's field. Every kind value does the same.
 */
package app.productpicker

import app.notification2.showKeyboard

class SearchFieldFocusTask(private val owner: AddProductSearchView, private val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            0 -> owner.binding.etSearch.showKeyboard()
            else -> owner.binding.etSearch.showKeyboard()
        }
    }
}
