package util

import android.content.Context
import android.content.res.Resources
import android.view.View
import app.notification2.ViewUtils
import app.util.showExplicitContentMessage

// Helpers of the product list rows.

/** The child with [id], or null when this row's layout has none. */
fun View.findViewOrNull(id: Int): View? = findViewById(id)

/** [dp] density-independent pixels in pixels. */
fun Resources.DP(dp: Int): Int = ViewUtils.dpToPx(this, dp)

/** Tells the user that explicit content is turned off, for a tapped explicit item. */
fun Context.showExplicitContentNotAllowed() = showExplicitContentMessage()
