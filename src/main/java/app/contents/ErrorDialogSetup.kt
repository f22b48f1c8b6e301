package app.contents

import androidx.appcompat.app.AlertDialog
import com.galraro.R

/**
 * Fills the dialog a content page shows when a page it opens fails to load (kind 0): a general
 * error and a button that closes it.
 */
class ErrorDialogSetup(val kind: Int) : (AlertDialog.Builder) -> Any? {

    override fun invoke(builder: AlertDialog.Builder): Any? {
        builder.setMessage(R.string.alert_general_error)
        builder.setPositiveButton(android.R.string.ok, null)
        return builder
    }
}
