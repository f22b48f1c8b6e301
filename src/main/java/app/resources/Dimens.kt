package app.resources

import android.content.Context

/** The dimension [dimenId] in whole pixels. */
fun dimenInt(dimenId: Int, context: Context): Int = ResourceUtils.getDimensionPx(dimenId, context)
