package util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Toast
import app.notification2.ViewUtils

// View and toast helpers in the forms the station and family profile screens call.

/** Removes [view] from the layout, then runs [onHidden]. */
fun makeGone(view: View, onHidden: (() -> Any?)?) = ViewUtils.hide(view, onHidden)

@JvmName("makeGoneView")
fun View.makeGone(onHidden: (() -> Any?)?) = ViewUtils.hide(this, onHidden)

/** A long toast with the text of [messageId]; [mask] marks the defaults used. */
fun toastLong(messageId: Int, context: Context, mask: Int) = ViewUtils.showToast(messageId, context, Toast.LENGTH_LONG)

/** [dp] density-independent pixels in pixels. */
fun Resources.pixelsFromDp(dp: Int): Int = (dp * displayMetrics.density).toInt()
