package utils

import android.content.Context
import app.resources.ResourceUtils

/** The dimension [dimenId] in whole pixels. */
fun getDimensionPixelSize(dimenId: Int, context: Context): Int = ResourceUtils.getDimensionPx(dimenId, context)
