package utils

import app.dispatch4.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Runs the request on the IO scheduler and hands its result to [onResult]; a failure is only logged. */
fun <T : Any> Single<T>.subscribeOnIO(onResult: (T) -> Any?): Disposable =
    subscribeOn(Schedulers.io()).subscribe({ onResult(it) }, { Logger.logError(it) })
