/*
 * Builds the prefixed WorkManager log tag for battery-charging tracker messages.
 */
package app.constraints

import androidx.work.Logger

val BATTERY_CHARGING_TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
