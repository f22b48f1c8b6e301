package com.bumptech.glide

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The app's own merged static helpers (R8 placed them in this package; they are not Glide's).
 */
object d_2 {
    private const val PLAYER_WIDGET = "com.galraro.presentation.widget.PlayerWidget"

    /**
     * Asks the placed player widgets to redraw from the current playback: at start, after boot and
     * on every playback state change. Nothing is sent when no widget is placed.
     */
    @JvmStatic
    fun K(context: Context) {
        val widget = ComponentName(context, PLAYER_WIDGET)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(widget)
        if (ids.isNotEmpty()) {
            context.sendBroadcast(
                Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                    .setComponent(widget)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            )
        }
    }
}
