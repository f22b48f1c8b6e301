package com.galraro.service.music

import android.content.Intent
import com.galraro.presentation.player.view.PlayerSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The player settings screen: continuous play is kept, shown again, and read by the music service where it reads it. */
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest : SignedInPlayerTest() {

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

    /** The player settings as the settings tab opens them. */
    private fun open(): PlayerSettingActivity =
        Robolectric.buildActivity(PlayerSettingActivity::class.java, Intent(app, PlayerSettingActivity::class.java)).setup().get()
}
