package extensions

import app.notification2.ViewUtils
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/** Subscribes for the value alone (ViewUtils.subscribe with no error handler: a failure only ends it). */
fun <T : Any> Single<T>.subscribeOnSuccess(onSuccess: (T) -> Any?): Disposable = ViewUtils.subscribe(this, onSuccess)
