package analytics

/** Where the app's debug log lines go: start-up sets it to the log writer in debug builds. */
object Monitor {
    @JvmStatic
    var instance: AttributionListener? = null
}
