package util

import android.content.Context

/** This dimension resource in whole pixels. */
fun Int.toInt(context: Context): Int = context.resources.getDimensionPixelSize(this)

/** The dimension [dimenId] in whole pixels. */
fun dimensionPixelSize(dimenId: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenId)
