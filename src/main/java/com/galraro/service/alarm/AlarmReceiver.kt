/*
 * Rings an alarm when its broadcast arrives. It posts an insistent notification, loops a sound
 * from a stored file or the system alarm tone, and on API 26+ vibrates in a repeating pattern. It
 * then books the same alarm for the next day. The player, the vibrator and the ids of posted
 * notifications live in the companion, so DismissAlarmReceiver, fired by the notification's delete
 * intent, can stop them. Each firing cancels the notifications from earlier firings before it
 * posts its own.
 */
package com.galraro.service.alarm

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder

import app.dispatch4.Logger
import app.notification2.NotificationFactory
import app.notification2.ViewUtils.broadcastPendingIntent as createPendingIntent
import app.notification2.putExtras
import app.notification2.showToast

import android.app.AlarmManager
import android.app.Notification
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import com.galraro.R

import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AlarmReceiver : BroadcastReceiver() {

    /**
     * A new receiver instance handles each broadcast, so state that must outlive onReceive and be
     * reached by DismissAlarmReceiver is kept here.
     */
    companion object {
        var vibrator: Vibrator? = null
        var mediaPlayer: MediaPlayer? = null
        /**
         * After each firing this holds only that firing's notification id, because the list is
         * cleared just before the id is added.
         */
        val alarmIds = ArrayList<Int>()
    }

    override fun onReceive(context: Context, intent: Intent) {

        // Notification channels exist only from API 26, so only there is the channel registered
        // before the builder is made with a channel id.
        val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val alarmChannel = NotificationFactory.createAlarmChannel()
            NotificationFactory.disableSound(alarmChannel)
            Logger.notificationManager(context).createNotificationChannel(alarmChannel)

            Builder(context, "alarm")

        } else {

            Builder(context)
        }

        notificationBuilder.setContentTitle(context.getString(R.string.alarm_name))
        notificationBuilder.setContentText(context.getString(R.string.tap_dismiss))
        notificationBuilder.setSmallIcon(R.drawable.ic_twin_notification_12)
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        notificationBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
        notificationBuilder.setCategory("alarm")

        // A missing extra gives 0 for the id and the time, and null for the file name.
        val intNotificationId = intent.getIntExtra("alarm_id", 0)
        val longMillis = intent.getLongExtra("alarm_time_millis", 0)
        val filename = intent.getStringExtra("song_file")
        // The name "Default_Ringtone" picks the system alarm tone; any other name is looked up
        // under filesDir/alarms, falling back to the system tone when that file does not exist.
        val uri = if (filename == "Default_Ringtone") {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
        } else {
            File("${context.filesDir}/alarms/$filename").run {
                if (exists()) {
                    Uri.fromFile(this)
                } else {
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                }
            }
        }

        // Play sound
        mediaPlayer?.release()
        // If setting the data source throws, the alarm goes on without sound but still shows its
        // notification and vibrates.
        try {
            mediaPlayer = MediaPlayer().apply {
                setDataSource(context, uri)
                isLooping = true
                setAudioAttributes(AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_ALARM)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build())
            }
        } catch (e: Exception) {
            mediaPlayer = null
        }

        // Stop the alarm when the notification is dismissed
        notificationBuilder.setDeleteIntent(createPendingIntent(context, intNotificationId,
                Intent(context, DismissAlarmReceiver::class.java), PendingIntent.FLAG_UPDATE_CURRENT))

        val alarmNotification = notificationBuilder.build().apply {
            // FLAG_INSISTENT makes the notification's alert repeat until the notification is
            // cancelled or the shade is opened.
            flags = Notification.FLAG_INSISTENT
        }

        // Cancel previous alarms if any
        alarmIds.forEach {
            Logger.notificationManager(context).cancel(it)
        }
        alarmIds.clear()
        Logger.notificationManager(context).notify(intNotificationId, alarmNotification)
        alarmIds.add(intNotificationId)

        // Prepare runs only after the notification is posted. On failure the player is released
        // and set to null so that dismiss has nothing to stop.
        try {
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: Exception) {
            mediaPlayer?.release()
            mediaPlayer = null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // The waveform is 0 ms delay, 500 ms on and 500 ms off. Repeat index 0 loops the whole
            // pattern until DismissAlarmReceiver cancels the vibrator.
            val vibrateWaveform = longArrayOf(0, 500, 500)
            val vibrateEffect = VibrationEffect.createWaveform(vibrateWaveform, 0)
            vibrator?.vibrate(vibrateEffect)
        }

        context.getString(R.string.alarm_set_message).let { message ->
            context.showToast(message)
        }

        // Re-schedule
        val songFile = filename!!
        val rightTimeTomorrow = Calendar.getInstance().apply {
            // The next firing gets the same three extras, so it keeps the same id, time and sound.
            val rightIntent = Intent(context, AlarmReceiver::class.java).apply {
                putExtras(
                        "alarm_id" to intNotificationId,
                        "alarm_time_millis" to longMillis,
                        "song_file" to songFile
                )
            }
            // The same request code and FLAG_UPDATE_CURRENT make this replace any pending alarm
            // for this id instead of adding a second one.
            val alarmPst = createPendingIntent(context, intNotificationId, rightIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            set(Calendar.HOUR_OF_DAY, TimeUnit.MILLISECONDS.toHours(longMillis).toInt())
            set(Calendar.MINUTE, (TimeUnit.MILLISECONDS.toMinutes(longMillis) % 60).toInt())
            set(Calendar.SECOND, 0)
            // The day is added after the time is set, so the next alarm lands tomorrow even when
            // that time is still ahead today.
            add(Calendar.DATE, 1)
            // The alarm fires even in Doze. Every firing books the next
            // day, which is what makes the alarm repeat daily.
            Logger.alarmManager(context).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeInMillis, alarmPst)
        }
    }
}
