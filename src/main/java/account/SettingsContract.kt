package account

/** The settings screen as its presenter drives it: the switches that show stored settings. */
interface SettingsContract {
    fun setMobileStreamingAllowed(allowed: Boolean)
    fun setAutoStartAllowed(allowed: Boolean)
    fun setAutoSyncAllowed(allowed: Boolean)
}
