package app.ui.dialog

import android.view.View
import kotlinx.coroutines.CoroutineScope

/** The container variant's buttons: each closes the dialog and runs its callback (0 close, 1 get more). */
class ContainerClickAction(private val dialog: ModalDialog, private val view: View?, private val kind: Int) :
    suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, clicked: View) {
        dialog.dismiss()
        if (kind == 0) dialog.onNegativeButtonClick.onClick() else dialog.onPositiveButtonClick.onClick()
    }
}
