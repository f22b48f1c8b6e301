package app.media

import androidx.media.MediaBrowserServiceCompat

/** A media browser's pending answer, which a loader completes once with the items it found. */
typealias Emitter<T> = MediaBrowserServiceCompat.Result<T>

/** Answers the browser with [value]; an answer can be sent only once. */
fun <T> Emitter<T>.emit(value: T) = sendResult(value)
