/*
 * Stops a ringing alarm when its notification is dismissed. It cancels the notifications in
 * AlarmReceiver.alarmIds, restarts music once if the flag asks for it, then stops and releases the
 * shared player and cancels vibration.
 */
package com.galraro.service.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import commands.UserCommand
import app.dispatch4.Logger
import app.notification2.ViewUtils

import com.galraro.service.music.MusicPlayerServiceImpl

class DismissAlarmReceiver : BroadcastReceiver() {

    companion object {
        /**
         * Cleared right after the music service is started, so one dismissal consumes it.
         */
        var shouldResumeMusicOnDismiss = false
    }

    override fun onReceive(context: Context, intent: Intent) {

        AlarmReceiver.alarmIds.apply {
            forEach {
                Logger.notificationManager(context).cancel(it)
            }
            clear()
        }

        if (shouldResumeMusicOnDismiss) {
            ViewUtils.startService(context, MusicPlayerServiceImpl::class,
                    UserCommand(10))
            shouldResumeMusicOnDismiss = false
        }

        AlarmReceiver.mediaPlayer?.stop()
        AlarmReceiver.mediaPlayer?.release()
        // Nulling both fields means a later firing or dismissal finds no released player or stale
        // vibrator to act on.
        AlarmReceiver.mediaPlayer = null
        AlarmReceiver.vibrator?.cancel()
        AlarmReceiver.vibrator = null
    }
}
