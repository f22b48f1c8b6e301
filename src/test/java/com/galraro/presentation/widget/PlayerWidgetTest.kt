package com.galraro.presentation.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.ImageView
import com.galraro.R
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home-screen widget shows what the music service's session plays, and its buttons start the
 * service with their actions.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerWidgetTest : SignedInPlayerTest() {

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    @Test
    fun theWidgetShowsTheTrackInPlayAndDrivesTheService() {
        playAlbum(10)
        val widget = widgets.getViewFor(widgets.createWidget(PlayerWidget::class.java, R.layout.player_widget))!!
        // A track plays: its previous button in place of the heart (an album's track is not rated), and pause.
        assertEquals(R.drawable.widget_previous, widget.image(R.id.like_disabled))
        assertEquals(R.drawable.widget_pause, widget.image(R.id.playPause))

        widget.findViewById<View>(R.id.playPause)!!.performClick()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        // The service's update broadcast, as Android delivers it: to a new receiver each time (Robolectric keeps one,
        // which may have seen this widget at an earlier broadcast and then leaves it).
        PlayerWidget().onUpdate(app, AppWidgetManager.getInstance(app), AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, PlayerWidget::class.java)))
        assertEquals(R.drawable.widget_play, widget.image(R.id.playPause))

        widget.findViewById<View>(R.id.next)!!.performClick()
        deliverCommands()
        runUntil("the second track", ::diagnostics) { title() == "Southerly" }
    }
}
