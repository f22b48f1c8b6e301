package app.util

import android.app.Activity
import app.notification2.ViewUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

// The request and screen helpers of the subscription process.

/** Observes the request: [onSuccess] gets its result, [onError] its failure. */
fun <T : Any> Single<T>.observer(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)

/** Closes the screen. */
fun Activity.finishActivity() = finish()
