package app.callbacks3

import support.MiscHelpers

/** The credential screens' log line: what failed, followed by the exception's own message. */
internal fun MiscHelpers.logMessage(what: String, message: String?) = logConcatenated(what, message)
