package extensions

import android.content.Context
import app.notification2.ViewUtils

/** Shows [message] as a short toast over the screen (the podcast screen's collection messages). */
fun Context.showMessage(message: CharSequence?) = ViewUtils.showMessage(this, message)
