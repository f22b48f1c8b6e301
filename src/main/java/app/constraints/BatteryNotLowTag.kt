/*
 * Builds the prefixed WorkManager log tag for battery-not-low tracker messages.
 */
package app.constraints

import androidx.work.Logger

val BATTERY_NOT_LOW_TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
