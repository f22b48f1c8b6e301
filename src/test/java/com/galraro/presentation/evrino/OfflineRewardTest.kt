/*
 * Checks the offline reward from both ends: choosing a reward on EvriNoActivity, the ad screen it
 * opens and what happens when no ad loads, and claiming an earned reward on
 * EvriNoCompleteActivity. Each test signs in first, then builds screens with Robolectric and
 * drives them by clicks. Results between screens are passed by hand: startedForResult reads the
 * intent a screen started, and receiveResult hands the ad screen's result code and intent back to
 * the screen that asked. The outcome is read from PlayerSettings, whose hasEvriNo and
 * evriNoRemaining hold whether offline time runs and how much of it is left.
 */
package com.galraro.presentation.evrino

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.settings2.PlayerSettings
import com.galraro.data.device.DeviceRepository
import com.galraro.application.TunedApplication
import com.galraro.presentation.evrino.view.EvriNoActivity
import com.galraro.presentation.evrino.view.EvriNoCompleteActivity
import com.galraro.presentation.evrino.view.RewardNativeAdActivity
import com.galraro.presentation.mydownloads.view.MyDownloadsActivity
import com.galraro.presentation.subscription.RewardsTestSupport.await
import com.galraro.presentation.subscription.RewardsTestSupport.signIn
import com.galraro.presentation.subscription.RewardsTestSupport.startedForResult
import evrino.AdReward
import evrino.RewardIntentExtras
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The offline reward: a chosen reward is earned by watching ads, which the ads stand-in never
 * fills, so it stays unearned; an earned one starts its offline time on the completion screen.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineRewardTest {

    private val app = ApplicationProvider.getApplicationContext<TunedApplication>()
    /**
     * A getter, so each read asks the component's provider again instead of holding a value from
     * construction time.
     */
    private val settings get() = app.component().coreProviders7.get() as PlayerSettings

    @Test
    fun withNoAdToWatchTheRewardStaysUnearned() {
        signIn()
        val screen = Robolectric.buildActivity(EvriNoActivity::class.java).setup().get()
        screen.binding.button2hours.performClick()
        val started = startedForResult(screen, RewardNativeAdActivity::class.java)
        // The reward travels in the "ad_reward" extra, and the two-hour button must put
        // REWARD_2_HOUR there.
        assertEquals(AdReward.REWARD_2_HOUR, started.intent.getSerializableExtra("ad_reward"))

        // No ad loads: the screen says so and offers to try again or to leave.
        val ads = Robolectric.buildActivity(RewardNativeAdActivity::class.java, started.intent).setup().get()
        // The expected title is the app's own string formatted with 1 and 6, so the check follows
        // the resource and not a fixed wording.
        assertEquals(ads.getString(2131952013, 1, 6), ads.binding.tvTitle.text.toString())
        // The double bang fails the test at once if no alert appeared within the wait.
        val alert = await { ShadowDialog.getLatestDialog() as? AlertDialog }!!
        val title = alert.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()
        assertEquals(ads.getString(2131952015), title)
        // The title names what each button does: Try again loads the ad again (it fails again: a new alert), Cancel leaves.
        assertTrue(title, listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE).all { alert.getButton(it).text.toString() in title })
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The filter skips the first alert and any dismissed one, so the wait ends only on a new
        // alert that is showing, which proves the retry ran and failed again.
        val again = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== alert && it.isShowing } }!!
        // Retrying must keep the ad screen open; only Cancel finishes it.
        assertFalse(ads.isFinishing)
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // await gives null on timeout, so comparing with true also fails when the screen never
        // finishes.
        assertTrue(await { ads.isFinishing.takeIf { it } } == true)

        // Delivers the ad screen's result to the reward screen as the system would after it
        // finishes, so the reward screen's result handling runs.
        shadowOf(screen).receiveResult(started.intent, shadowOf(ads).resultCode, shadowOf(ads).resultIntent)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ads).resultCode)
        assertFalse(screen.isFinishing)
        // A cancelled ad screen must leave the reward screen open and grant no offline time.
        assertFalse(settings.hasEvriNo)
    }

    @Test
    fun anEarnedRewardStartsItsOfflineTime() {
        signIn()
        // RewardIntentExtras is invoked on the intent, writing REWARD_2_HOUR and 1 into its
        // extras.
        val intent = Intent(app, EvriNoCompleteActivity::class.java).also { RewardIntentExtras(AdReward.REWARD_2_HOUR, 1)(it) }
        val screen = Robolectric.buildActivity(EvriNoCompleteActivity::class.java, intent).setup().get()
        assertEquals(app.getString(AdReward.REWARD_2_HOUR.titleRes), screen.binding.tvEarnedHours.text.toString())

        screen.binding.btnStartOfflineTime.performClick()
        await { settings.hasEvriNo.takeIf { it } }
        val remaining = settings.evriNoRemaining
        // The bound runs from 119 min to 2 h, that is 7,140,000 to 7,200,000 ms, which leaves up
        // to a minute for the time that passes between starting the offline time and reading what
        // remains.
        assertTrue("$remaining", remaining in TimeUnit.MINUTES.toMillis(119)..TimeUnit.HOURS.toMillis(2))
        // The first claim goes on to the downloads.
        startedForResult(screen, MyDownloadsActivity::class.java)
    }

    @Test
    fun aLaterClaimsButtonSaysItStartsTheOfflineTimeAndStartsItAtOnce() {
        signIn()
        // A device past its first launch: the completion screen's button starts the time and goes back.
        (app.component().managerProviders2.get() as DeviceRepository).setFirstLaunchDone()
        val intent = Intent(app, EvriNoCompleteActivity::class.java).also { RewardIntentExtras(AdReward.REWARD_2_HOUR, 1)(it) }
        val screen = Robolectric.buildActivity(EvriNoCompleteActivity::class.java, intent).setup().get()
        assertEquals("Start offline time now", screen.binding.btnStartOfflineTime.text.toString())
        // On this later claim the footer must stay hidden.
        assertFalse(screen.binding.tvFooter.isShown)
        screen.binding.btnStartOfflineTime.performClick()
        await { settings.hasEvriNo.takeIf { it } }
        assertTrue(screen.isFinishing)
        // Unlike the first claim, which goes on to the downloads, this screen finishes with
        // RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
