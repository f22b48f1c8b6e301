package app.errors

import app.auto.browser.ErrorStatusMapper
import io.reactivex.rxjava3.functions.Function

/**
 * A failed section of a zipped browse page becomes a status with no items that carries the error,
 * as [ErrorStatusMapper] makes it, so the zip still completes; [kind] names the section.
 */
class ErrorStatusFunction(val kind: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any = ErrorStatusMapper.apply(error)
}
