package analytics

import app.dispatch4.Logger
import java.util.regex.Pattern

/**
 * The log tree's shared pattern: it strips the "$1" suffixes of anonymous classes from a caller's
 * class name to make a log tag. Callers read it before they log, which loads the tree.
 */
object PatternHolder {
    @JvmField
    val PATTERN: Pattern = Pattern.compile("(\\$\\d+)+$")

    val pattern: Pattern get() = PATTERN

    /** Logs [message] through the app's logger. */
    @JvmStatic
    fun log(message: String?) = Logger.log(message)
}
