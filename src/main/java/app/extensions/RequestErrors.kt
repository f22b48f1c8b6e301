package app.extensions

import app.dispatch4.Logger
import io.reactivex.rxjava3.core.Single

/** Logs a failure of the request as it passes; the subscriber's error callback still gets it. */
fun <T : Any> Single<T>.handleErrors(): Single<T> = doOnError { Logger.logError(it) }
