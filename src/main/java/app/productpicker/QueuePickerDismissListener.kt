package app.productpicker

import android.app.Dialog

/**
 * Told when the options picker of a queue track closes. When an option took the user to another
 * screen (the picker's dismissResult), the queue sheet behind it closes too.
 */
class QueuePickerDismissListener(private val queueSheet: Dialog) : (Boolean) -> Unit {
    override fun invoke(navigated: Boolean) {
        if (navigated) queueSheet.dismiss()
    }
}
