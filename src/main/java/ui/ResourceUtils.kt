package ui

/**
 * Runs one of two start-up steps depending on the build: the debug step in a debuggable build,
 * the release step otherwise. The app is built debuggable (TunedApplication.debuggable).
 */
object ResourceUtils {

    @JvmField
    var debuggable: Boolean = true

    @JvmStatic
    fun subscribe(debugStep: () -> Any?, releaseStep: () -> Any?): Any? =
        if (debuggable) debugStep() else releaseStep()
}
