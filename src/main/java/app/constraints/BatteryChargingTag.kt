package app.constraints

import app.work2.Logger

/**
 * Log tag for the BatteryChrgTracker messages, built through Logger.tagWithPrefix once.
 */
val BATTERY_CHARGING_TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
