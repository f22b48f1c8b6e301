package analytics

import app.dispatch4.Logger
import java.util.regex.Pattern

/**
 * The pattern of an anonymous class's suffix (such as "$1$2") that a log tag drops. Callers read it
 * before they log, so that it is set up first; log() writes to the app's Logger.
 */
object PatternHolder {
    @JvmField
    val PATTERN: Pattern = Pattern.compile("(\\$\\d+)+$")

    val pattern: Pattern
        get() = PATTERN

    @JvmStatic
    fun log(message: String?) = Logger.log(message)
}
