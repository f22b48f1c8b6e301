package app.collections

import android.content.Context

/** The dimension resource [dimenId] in whole pixels, as the list decorations space their items. */
infix fun Context.txtDim(dimenId: Int): Int = resources.getDimensionPixelSize(dimenId)
