package app.dimens

import android.content.Context
import app.resources.ResourceUtils

/** The dimension [dimenId] in whole pixels. */
fun getDimensionPx(dimenId: Int, context: Context): Int = ResourceUtils.getDimensionPx(dimenId, context)
