/*
 * Shows the user's alarms in a list and serves as both view and router for AlarmPresenter, which
 * it builds in onCreate from the injected alarm saver. The presenter drives the screen through
 * setAlarms, showEmptyState and showTimeUntilRing, and through scheduleAlarm, which sets or
 * cancels an exact wake-up broadcast to AlarmReceiver. The add menu item opens EditAlarmActivity
 * through alarmEditLauncher, whose result tells the presenter the alarm was edited. The presenter
 * must be assigned before any of these are reached, so onCreate has to run first.
 */
package com.galraro.presentation.alarm.view

import app.callbacks.DispatchLambda
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.LifecycleActivity
import app.ads.PlayerLifecycle
import app.ads.RewardViewWrapper
import app.binding.ListScreenBinding
import app.viewbinding.ViewBindingFactory
import compat.ColorCompat
import contracts.ContractFactory
import app.extensions.getBroadcastPendingIntent
import app.notification2.hideView
import app.extensions.launchScreen
import app.notification2.putExtras
import app.notification2.showToast
import app.notification2.showView
import app.extensions.startReceiver
import app.mapping.ActivityActionHandler
import app.presenters.AlarmPresenter
import app.alarm2.AlarmAdapter
import app.alarm2.AlarmClickAction
import app.service.DividerItemDecoration
import app.system.alarmManager
import com.galraro.R
import com.galraro.application.TunedApplication
import com.galraro.data.alarm.model.Alarm
import com.galraro.service.alarm.AlarmReceiver
import com.galraro.service.alarm.DismissAlarmReceiver
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AlarmActivity : LifecycleActivity() {

    private val binding: ListScreenBinding by lazy { ViewBindingFactory(this, 13)() as ListScreenBinding }
    lateinit var presenter: AlarmPresenter
    /**
     * Registered at construction, as activity result APIs require; the callback reads presenter,
     * which is only set in onCreate.
     */
    val alarmEditLauncher = registerForActivityResult(ContractFactory(3)) { presenter.onAlarmEdited() }


    fun scheduleAlarm(alarm: Alarm) {
        val alarmId = alarm.id
        val calendarTime = Calendar.getInstance()
        val calendarNow = Calendar.getInstance()
        calendarNow.set(Calendar.SECOND, 0)
        val intent = Intent(this, AlarmReceiver::class.java).apply {
            putExtras(
                Pair("alarm_id", alarm.id),
                Pair("alarm_time_millis", alarm.ringTime.time),
                Pair("song_file", alarm.sampleFile)
            )
        }
        // The pending intent is keyed by the alarm id, so setting and cancelling the same alarm
        // address one broadcast; FLAG_UPDATE_CURRENT replaces the old extras with the current time
        // and sound file.
        val pendingIntent =
            getBroadcastPendingIntent(
                alarmId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        if (alarm.isSwitchedOn) {
            calendarTime[Calendar.HOUR_OF_DAY] = alarm.getTimeHours()
            calendarTime[Calendar.MINUTE] = alarm.getTimeMinutes()
            calendarTime[Calendar.SECOND] = 0
            // A time at or before now moves to tomorrow: at 08:30, a 07:15 alarm becomes 07:15 the
            // next day, and an 08:30 alarm set during that minute also rolls over.
            if (calendarTime.timeInMillis - calendarNow.timeInMillis <= 0) {
                calendarTime.add(Calendar.DATE, 1)
            }
            alarmManager().setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendarTime.timeInMillis,
                pendingIntent
            )
        } else {
            // Cancelling needs a pending intent matching the one scheduled, which the shared id
            // gives; if the id is in AlarmReceiver.alarmIds, DismissAlarmReceiver is also sent a
            // broadcast.
            alarmManager().cancel(pendingIntent)
            if (AlarmReceiver.alarmIds.contains(alarmId)) {
                val disableAlarmIntent = Intent(this, DismissAlarmReceiver::class.java)
                startReceiver(disableAlarmIntent)
            }
        }
    }

    fun setAlarms(alarms: java.util.ArrayList<Alarm>) {
        binding.recyclerView.showView(null)
        binding.emptyState.hideView(null)
        // Relies on onCreate having installed an AlarmAdapter whose alarms list is mutable at
        // runtime; the list is replaced wholesale and the whole view redrawn.
        val adapter = binding.recyclerView.adapter as AlarmAdapter
        (adapter.alarms as MutableList<Alarm>).clear()
        (adapter.alarms as MutableList<Alarm>).addAll(alarms)
        adapter.notifyDataSetChanged()

    }

    fun showEmptyState() {
        binding.recyclerView.hideView(null)
        binding.emptyState.showView(null)
    }

    fun showTimeUntilRing(hour: Int, minute: Int) {
        val calendarTime = Calendar.getInstance()
        val calendarNow = Calendar.getInstance()
        calendarNow.set(Calendar.SECOND, 0)

        calendarTime[Calendar.HOUR_OF_DAY] = hour
        calendarTime[Calendar.MINUTE] = minute
        calendarTime[Calendar.SECOND] = 0
        if (calendarTime.timeInMillis - calendarNow.timeInMillis <= 0) {
            calendarTime.add(Calendar.DATE, 1)
        }
        // Same roll-over rule as scheduleAlarm; at 22:10 with 06:00, the gap is 470 minutes, shown
        // as 7 hours and 470 % 60 = 50 minutes.
        val hours = TimeUnit.MILLISECONDS.toHours(calendarTime.timeInMillis - calendarNow.timeInMillis)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(calendarTime.timeInMillis - calendarNow.timeInMillis) % 60
        showToast("alarm set to ring in $hours hours, and $minutes minutes")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must come before the toolbar lookup and insets setup, which use views
        // from binding.
        setContentView(binding.root)
        val injector = (applicationContext as TunedApplication).createSubcomponent()
        presenter = AlarmPresenter(injector.alarmSaver.get())
        presenter.view = this
        // The router is this activity, which onOptionsItemSelected depends on when it casts router
        // back to AlarmActivity and Activity.
        presenter.router = this
        val toolbar = binding.progressState.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.title_activity_alarms)

        val windowInsets = PlayerLifecycle(this, true)
        windowInsets.applyWindowInsets(binding.root, toolbar)
        lifecycleComponents.add(RewardViewWrapper(presenter))
        lifecycleComponents.add(windowInsets)
        val dividerItemDecoration = DividerItemDecoration(this)
        dividerItemDecoration.setDrawable(ColorCompat.getDrawable(this, R.drawable.divider)!!)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = AlarmAdapter(
            AlarmClickAction(
                this,
                0
            ), AlarmClickAction(this, 1), DispatchLambda(this, 17)
        )
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_alarm, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both branches still fall through to the superclass result, so this method never
            // reports the item as handled itself.
            R.id.addAlarm -> (presenter.router as AlarmActivity).launchScreen(
                EditAlarmActivity::class,
                alarmEditLauncher,
                ActivityActionHandler(23)
            )
            android.R.id.home -> (presenter.router as Activity).finishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    /** Read where a callback first reaches this class (AlertClickListener); it holds no state. */
    companion object {
        const val REQUEST_CODE = 0
    }
}
