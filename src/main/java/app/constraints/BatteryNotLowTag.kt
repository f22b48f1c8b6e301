package app.constraints

import app.work2.Logger

/**
 * Log tag for the BatteryNotLowTracker messages, built through Logger.tagWithPrefix once.
 */
val BATTERY_NOT_LOW_TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
