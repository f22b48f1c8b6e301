package app.settings

import android.content.Context
import app.notification2.ViewUtils

/** The settings rows' message in the form they call it: [mask] marks the defaults the short toast takes. */
fun ViewUtils.showMessage(context: Context, mask: Int, message: CharSequence?) = showMessage(context, message)
