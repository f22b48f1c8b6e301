package com.galraro.presentation.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLegacyCanvas

/**
 * The home-screen widget shows what the music service's session plays, and its buttons start the
 * service with their actions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextDescribingCanvas::class])
class PlayerWidgetTest : SignedInPlayerTest() {

    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    private fun View.image(id: Int) = shadowOf(findViewById<ImageView>(id)!!.drawable).createdFromResId

    /** The widget's title and artist lines: the text drawn into each line's bitmap, after its size. */
    private fun View.lines() = listOf(R.id.nowPlayingTitle, R.id.nowPlayingArtist)
        .map { shadowOf((findViewById<ImageView>(it)!!.drawable as BitmapDrawable).bitmap).description.substringAfter(')') }

    /** The service's update broadcast, as Android delivers it: to a new receiver each time (Robolectric keeps one,
     * which may have seen this widget at an earlier broadcast and then leaves it). */
    private fun broadcastUpdate() = PlayerWidget().onUpdate(app, AppWidgetManager.getInstance(app),
        AppWidgetManager.getInstance(app).getAppWidgetIds(ComponentName(app, PlayerWidget::class.java)))

    @Test
    fun theWidgetShowsTheTrackInPlayAndDrivesTheService() {
        val album = playAlbum(10)
        val widget = widgets.getViewFor(widgets.createWidget(PlayerWidget::class.java, R.layout.player_widget))!!
        // The track's title, and its artist with the album's name.
        assertEquals(listOf("Harbour Lights", "Aroha Quartet - Harbour Lights"), widget.lines())
        // A track plays: its previous button in place of the heart (an album's track is not rated), and pause.
        assertEquals(R.drawable.widget_previous, widget.image(R.id.like_disabled))
        assertEquals(R.drawable.widget_pause, widget.image(R.id.playPause))

        widget.findViewById<View>(R.id.playPause)!!.performClick()
        deliverCommands()
        runUntil("paused", ::diagnostics) { state() == PlaybackStateCompat.STATE_PAUSED }
        broadcastUpdate()
        assertEquals(R.drawable.widget_play, widget.image(R.id.playPause))

        widget.findViewById<View>(R.id.next)!!.performClick()
        deliverCommands()
        runUntil("the second track", ::diagnostics) { title() == "Southerly" }

        // A song played on its own, as a tapped search result plays it, has no product's name: its artist alone.
        service.loadTracks(listOf(album.presenter.tracks!![0]))
        runUntil("the song on its own", ::diagnostics) { title() == "Harbour Lights" && state() == PlaybackStateCompat.STATE_PLAYING }
        broadcastUpdate()
        assertEquals(listOf("Harbour Lights", "Aroha Quartet"), widget.lines())
    }
}

/** Legacy graphics keep no text drawn into a bitmap; this canvas adds it to the bitmap's description, so that a test reads the widget's lines. */
@Implements(Canvas::class)
class TextDescribingCanvas : ShadowLegacyCanvas() {
    @Implementation
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) =
        appendDescription(text.subSequence(start, end).toString())
}
