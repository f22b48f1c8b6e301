package app.errors

import app.auto.browser.ErrorStatusMapper
import io.reactivex.rxjava3.functions.Function

/**
 * A failed section of a zipped browse page becomes a status with no items that carries the error,
 * as [ErrorStatusMapper] makes it, so the zip still completes; [kind] names the section.
 */
class ErrorStatusFunction<T : Any>(val kind: Int) : Function<Throwable, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(error: Throwable): T = ErrorStatusMapper.apply(error) as T
}
