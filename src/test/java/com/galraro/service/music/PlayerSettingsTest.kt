package com.galraro.service.music

import android.content.Intent
import android.os.SystemClock
import android.support.v4.media.session.PlaybackStateCompat
import android.view.MotionEvent
import app.premium.PremiumDialog
import app.settings.SettingsView
import app.mapping.PlaybackPolicy
import com.galraro.R
import com.galraro.data.setting.model.AudioQuality
import com.galraro.presentation.landing.ShellScreenTest
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.player.view.PlayerSettingActivity
import com.galraro.stubs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The player settings screen: each setting is kept, shown again, and read by the music service where it reads it. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest : ShellScreenTest() {

    @Test
    fun settingsAreKeptShownAgainAndReadByTheService() {
        val screen = open()
        val binding = screen.binding
        val continuous = binding.switchContinuousPlayback.isChecked
        binding.switchContinuousPlayback.performClick()
        assertEquals(!continuous, service.controller.canStartRadio())

        val again = open()
        assertEquals(!continuous, again.binding.switchContinuousPlayback.isChecked)
    }

    @Test
    fun sleepTimerCrossfadeAudioQualityAndMobileDataReachTheService() {
        val screen = open()
        // No sleep timer set: its row reads off.
        assertEquals(app.getString(R.string.label_off), screen.binding.textViewSleepStatus.text.toString())
        // The sleep timer: the sheet's pick is kept and the service's controller times it.
        screen.binding.llRowSleepAfter.performClick()
        pick(app.getString(R.string.sleep_timer_15_minutes))
        deliverCommands()
        val end = service.controller.sleepTimerEndTimestamp - System.currentTimeMillis()
        assertTrue("$end", end in 14 * 60_000L..15 * 60_000L)

        // Cross-fade: switched on, its bar tapped at three quarters; the duration is kept, shown again and handed to the service.
        screen.binding.switchCrossfade.performClick()
        val bar = screen.binding.seekBarCrossfade
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, bar.width * 0.75f, bar.height / 2f, 0))
        val crossfade = bar.progress
        assertTrue("$crossfade", crossfade in 7..10)
        val sent = generateSequence { shadowOf(app).nextStartedService }.last { it.action == "action_adjust_cross_fade" }
        assertEquals(crossfade, sent.getIntExtra("action_adjust_cross_fade", 0))
        assertEquals(crossfade, open().binding.seekBarCrossfade.progress)

        // Audio quality: high needs a subscription, which the unpaid user is offered; normal is kept for the user the
        // service reads, and shown again.
        val user = ApiServer.ensureStarted().users.getValue((app.applicationComponent as app.di2.AppComponent).getDataStore().currentUser!!.userId.toInt())
        screen.binding.llRowAllowAudioQuality.performClick()
        pick(app.getString(R.string.high))
        runUntil("the premium offer") { ShadowDialog.getLatestDialog() is PremiumDialog }
        pick(app.getString(R.string.normal))
        runUntil("the quality kept") { user.data["AudioQuality"] == "low" }
        runUntil("the quality the service reads") { (service.controller.environment as PlaybackPolicy).getUser()!!.audioQuality == AudioQuality.NORMAL }
        val again = open()
        runUntil("the quality shown again") { again.audioQuality == AudioQuality.NORMAL }

        // Mobile data, set on the settings tab (this screen hides its row): the service holds back a remote stream.
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java,
            Intent(app, MyProfileActivity::class.java).putExtra("selected_tab", 1)).setup().get()
        runUntil("the settings tab") { profile.viewPagerAdapter.viewsByPosition[1] != null }
        val settings = profile.viewPagerAdapter.viewsByPosition[1] as SettingsView
        if (settings.binding.mobileStreamingSwitch.isChecked) settings.binding.mobileStreamingSwitch.performClick()
        val album = openAlbum(11)
        album.playTracks(album.presenter.album!!, album.presenter.tracks!!, 0)
        runUntil("the data alert", ::diagnostics) { state() == PlaybackStateCompat.STATE_ERROR }
        assertEquals(PlaybackStateCompat.ERROR_CODE_NOT_AVAILABLE_IN_REGION, service.mediaSession.controller.playbackState!!.errorCode)
    }

    /** Taps the option of the open sheet that shows [text]. */
    private fun pick(text: String) {
        val sheet = ShadowDialog.getShownDialogs().last { it.javaClass.simpleName == "TickedOptionsBottomSheet" }
        showing(sheet.window!!.decorView, text)
        tap(sheet.window!!.decorView, text)
    }

    /** The player settings as the settings tab opens them. */
    private fun open(): PlayerSettingActivity =
        Robolectric.buildActivity(PlayerSettingActivity::class.java, Intent(app, PlayerSettingActivity::class.java)).setup().get()
}
