package com.galraro.presentation.alarm

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.galraro.R
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.service.alarm.AlarmReceiver
import com.galraro.service.music.SignedInPlayerTest
import com.galraro.service.music.runUntil
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.robolectric.annotation.Config
import androidx.appcompat.widget.Toolbar
import android.view.MotionEvent
import android.view.ViewGroup
import android.os.Looper

/**
 * An alarm set on the alarm screen (from the settings' "manage alarms") with a track of the user's
 * collection: kept in the Realm store, held by the AlarmManager, fired by AlarmReceiver and dismissed;
 * then edited, switched off and deleted.
 */
@RunWith(RobolectricTestRunner::class)
class AlarmTest : SignedInPlayerTest() {

    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The rows a list shows, laid out as on a phone's screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(row: View): List<String> =
        if (row is android.widget.CompoundButton) emptyList()
        else if (row is TextView) listOf(row.text.toString())
        else (row as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /**
     * Opens the editor that the alarm screen started over it (showing [shown] as its time), sets [hour] (and [minute]
     * when given) and [track], saves, and hands the result back to the alarm screen as it comes to the front again.
     */
    private fun edit(screen: ActivityController<AlarmActivity>, hour: Int, minute: Int?, track: String?, shown: List<Int>? = null) {
        val started = shadowOf(screen.get()).nextStartedActivityForResult
        assertEquals(EditAlarmActivity::class.java.name, started.intent.component!!.className)
        screen.pause().stop()
        val editor = Robolectric.buildActivity(EditAlarmActivity::class.java, started.intent).setup().get()
        if (shown != null) assertEquals(shown, listOf(editor.binding.timePicker.hour, editor.binding.timePicker.minute))
        val list = editor.binding.recyclerViewNewAlarm
        runUntil("the user's tracks") { (list.adapter?.itemCount ?: 0) > 2 }
        editor.binding.timePicker.hour = hour
        if (minute != null) editor.binding.timePicker.minute = minute
        if (track != null) rows(list).first { track in texts(it) }.performClick()
        editor.binding.buttonSave.performClick()
        runUntil("the alarm stored") { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(screen.get()).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        screen.restart().resume()
    }

    private fun listRows(screen: AlarmActivity): List<List<String>> {
        runUntil("the alarms") { screen.findViewById<RecyclerView>(R.id.rclProdDetail).let { it.visibility == View.VISIBLE && (it.adapter?.itemCount ?: 0) > 0 } }
        return rows(screen.findViewById(R.id.rclProdDetail)).map(::texts)
    }

    @Test
    fun anAlarmIsSetRingsIsDismissedEditedSwitchedOffAndDeleted() {
        // A track in the user's collection to wake to, and the device's alarm sound.
        (app.createSubcomponent().trackRepositoryProvider.get()).trackRepository.addTrackToCollection(100, false, true).blockingGet()
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)),
            ShadowMediaPlayer.MediaInfo(30_000, 0))

        var screen = Robolectric.buildActivity(AlarmActivity::class.java).setup()
        runUntil("the empty list") { screen.get().findViewById<View>(R.id.shimmer_view_container).visibility == View.VISIBLE }
        shadowOf(screen.get()).clickMenuItem(R.id.addAlarm)
        edit(screen, 7, 30, "Harbour Lights")
        assertEquals(listOf(listOf("7:30am", "Harbour Lights - Aroha Quartet")), listRows(screen.get()))
        // Held by the AlarmManager once the screen is back, with the track's sample kept where the alarm reads it.
        runUntil("the alarm held") { shadowOf(alarmManager).scheduledAlarms.isNotEmpty() }
        val sample = java.io.File(app.filesDir, "alarms/Harbour Lights")
        assertTrue(sample.length() > 0)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.fromFile(sample)), ShadowMediaPlayer.MediaInfo(30_000, 0))

        // Kept in the store: the screen opened again reads it back, and the AlarmManager holds it for 07:30.
        screen.pause().stop().destroy()
        screen = Robolectric.buildActivity(AlarmActivity::class.java).setup()
        assertEquals("7:30am", listRows(screen.get()).single().first())
        val held = shadowOf(alarmManager).scheduledAlarms.single()
        val ring = Calendar.getInstance().apply { timeInMillis = held.triggerAtMs }
        assertEquals(listOf(7, 30), listOf(ring[Calendar.HOUR_OF_DAY], ring[Calendar.MINUTE]))

        // It rings: the notification, the track playing, and the same time booked for tomorrow.
        shadowOf(alarmManager).fireAlarm(held)
        runUntil("the alarm ringing") { AlarmReceiver.mediaPlayer != null }
        val notification = notifications.allNotifications.single { it.channelId == "alarm" }
        assertEquals(app.getString(R.string.alarm_name), shadowOf(notification).contentTitle)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(AlarmReceiver.mediaPlayer).state)
        assertEquals(DataSource.toDataSource(app, android.net.Uri.fromFile(sample)), shadowOf(AlarmReceiver.mediaPlayer).dataSource)
        val tomorrow = Calendar.getInstance().apply { timeInMillis = shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs }
        assertEquals(listOf(7, 30), listOf(tomorrow[Calendar.HOUR_OF_DAY], tomorrow[Calendar.MINUTE]))
        assertTrue(tomorrow.timeInMillis > System.currentTimeMillis())

        // Swiping the notification away stops it through DismissAlarmReceiver.
        notification.deleteIntent.send()
        runUntil("the alarm stopped") { AlarmReceiver.mediaPlayer == null }
        assertTrue(notifications.allNotifications.none { it.channelId == "alarm" })

        // Edited: a tap opens it in the editor at its time, 07:30; its hour moves to 6, its minute stays, with the default ringtone.
        rows(screen.get().findViewById(R.id.rclProdDetail)).single().performClick()
        val editing = shadowOf(screen.get()).peekNextStartedActivityForResult().intent
        assertTrue(editing.getBooleanExtra("existing_alarm", false))
        edit(screen, 6, null, "Default Ringtone", shown = listOf(7, 30))
        runUntil("the edited alarm", { listRows(screen.get()).toString() }) { listRows(screen.get()) == listOf(listOf("6:30am", "Ring Ring - Default Ringtone")) }
        runUntil("the edited alarm held") { Calendar.getInstance().apply { timeInMillis = shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs }[Calendar.HOUR_OF_DAY] == 6 }
        val moved = Calendar.getInstance().apply { timeInMillis = shadowOf(alarmManager).scheduledAlarms.single().triggerAtMs }
        assertEquals(listOf(6, 30), listOf(moved[Calendar.HOUR_OF_DAY], moved[Calendar.MINUTE]))

        // Switched off: no longer held, and stored off.
        rows(screen.get().findViewById(R.id.rclProdDetail)).single().findViewById<SwitchCompat>(R.id.alarm_switch).performClick()
        runUntil("the alarm cancelled") { shadowOf(alarmManager).scheduledAlarms.isEmpty() }
        screen.pause().resume()
        listRows(screen.get())
        assertFalse(rows(screen.get().findViewById(R.id.rclProdDetail)).single().findViewById<SwitchCompat>(R.id.alarm_switch).isChecked)

        // Deleted: a long press asks, and yes takes it from the store.
        rows(screen.get().findViewById(R.id.rclProdDetail)).single().performLongClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil("the empty list") { screen.get().findViewById<View>(R.id.shimmer_view_container).visibility == View.VISIBLE }
        screen.pause().resume()
        runUntil("the empty list") { screen.get().findViewById<View>(R.id.shimmer_view_container).visibility == View.VISIBLE }
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isEmpty())
        assertNull(AlarmReceiver.mediaPlayer)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theListsMenuHomeLeavesTheAlarmList() {
        val screen = Robolectric.buildActivity(AlarmActivity::class.java).setup().visible().get()
        runUntil("the empty list") { screen.findViewById<View>(R.id.shimmer_view_container).visibility == View.VISIBLE }
        fun <T : View> find(view: View, match: (View) -> Boolean): T? = if (match(view)) view as T
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find<T>(g.getChildAt(it), match) } }
        // The toolbar's overflow opened, then its Home row tapped at its centre.
        find<Toolbar>(screen.window.decorView) { it is Toolbar }!!.showOverflowMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val list = shadowOf(app).latestPopupWindow!!.contentView
        var home = find<View>(list) { it is TextView && it.text.toString() == "Home" }!!
        while (!home.isClickable && home.parent != list) home = home.parent as View
        val at = IntArray(2).also { home.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            home.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + home.width / 2f, at[1] + home.height / 2f, 0))
        runUntil("the alarm list left") { screen.isFinishing }
    }
}
