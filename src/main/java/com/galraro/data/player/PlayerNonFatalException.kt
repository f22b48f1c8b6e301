package com.galraro.data.player

/** A player failure that is reported to the crash log and does not stop the app. */
open class PlayerNonFatalException(message: String, cause: Throwable?) : Exception(message, cause)

/** A stream location (or its asset) that could not be had for a track; playback moves on. */
class StreamLocationNonFatalException(message: String, cause: Throwable?) : PlayerNonFatalException(message, cause)
