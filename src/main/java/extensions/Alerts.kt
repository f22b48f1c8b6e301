package extensions

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.notification2.ViewUtils

/** Shows an alert that [configure] fills in (title, buttons, cancelable). */
fun Context.performAction(configure: (AlertDialog.Builder) -> Any?): AlertDialog = ViewUtils.showAlert(this, configure)
