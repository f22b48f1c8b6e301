/*
 * Looks up the AlarmManager system service from this context by class.
 */
package app.system

import android.app.AlarmManager
import android.content.Context

fun Context.alarmManager(): AlarmManager = getSystemService(AlarmManager::class.java)
