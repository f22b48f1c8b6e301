package app.util

import android.content.Context
import app.resources.ResourceUtils

/** The dimension [dimenId] in whole pixels. */
fun dimens(dimenId: Int, context: Context): Int = ResourceUtils.getDimensionPx(dimenId, context)
