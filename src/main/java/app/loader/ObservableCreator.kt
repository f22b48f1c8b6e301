/*
 * Turns several kinds of source into one RxJava Single, with type choosing how subscribeActual
 * reads source: 0 emits an OkHttp call's response body, 1 the single item of an ObservableSource,
 * 2 runs a SingleOnSubscribe, 3 fails with a supplied Throwable, 4 emits a Callable's result, 5
 * emits source itself, and other values wait 200 ms on a Scheduler. Source is cast unchecked, so a
 * source that does not match its type throws ClassCastException on subscribe.
 */
package app.loader

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.exceptions.Exceptions
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import okhttp3.internal.connection.RealCall

/**
 * Single whose subscription behaviour is selected by [type], working on [source].
 */
class ObservableCreator(val source: Any, val type: Int) : Single<Any>() {

    /**
     * Type 6 has no branch of its own, so it lands in the else timer case.
     */
    constructor(scheduler: Scheduler) : this(scheduler, 6)

    constructor(originalCall: RealCall) : this(originalCall, 0)

    override fun subscribeActual(observer: SingleObserver<in Any>) {
        when (type) {
            0 -> {
                val originalCall: RealCall = source as RealCall
                // A fresh copy of the call, so this single can be subscribed more than once
                val call = RealCall(originalCall.client, originalCall.originalRequest, false)
                // The callback doubles as the observer's Disposable, so disposing cancels the HTTP
                // call.
                val callback = OkHttpCallObserver(call, observer)
                // onSubscribe must come before enqueue, since the response may arrive on another
                // thread at once.
                observer.onSubscribe(callback)
                FirebasePerfOkHttpClient.enqueue(call, callback)
            }
            1 -> {
                // An empty source ends in NoSuchElementException and more than one item in
                // IllegalArgumentException.
                Observable.wrap(source as ObservableSource<Any>).singleOrError().subscribe(observer)
            }
            2 -> {
                // A throw from the subscribe function is handed to the emitter instead of escaping
                // subscribeActual.
                Single.create(source as SingleOnSubscribe<Any>).subscribe(observer)
            }
            3 -> {
                val error: Throwable = try {
                    val supplied = (source as Supplier<*>).get() as Throwable?
                    if (supplied == null) {
                        // Thrown inside the try, so the catch delivers this NullPointerException
                        // as the error.
                        throw NullPointerException("Supplier returned a null Throwable.")
                    }
                    supplied
                } catch (throwable: Throwable) {
                    // Fatal errors such as VirtualMachineError are rethrown; anything else becomes
                    // the emitted error.
                    Exceptions.throwIfFatal(throwable)
                    throwable
                }
                EmptyDisposable.error(error, observer)
            }
            4 -> {
                val action = Functions.EMPTY_ACTION
                val callable = source as Callable<Any>
                // The no-op disposable only records whether the observer has disposed.
                val d = Disposable.fromAction(action)
                observer.onSubscribe(d)
                if (!d.isDisposed) {
                    val value: Any
                    try {
                        value = Objects.requireNonNull(callable.call(), "The callable returned a null value")
                    } catch (ex: Throwable) {
                        Exceptions.throwIfFatal(ex)
                        if (!d.isDisposed) {
                            observer.onError(ex)
                        } else {
                            // After disposal the observer may not be signalled, so the error goes
                            // to the global RxJava handler instead of being lost.
                            RxJavaPlugins.onError(ex)
                        }
                        return
                    }
                    // Disposal during callable.call() suppresses the value.
                    if (!d.isDisposed) {
                        observer.onSuccess(value)
                    }
                }
            }
            5 -> {
                observer.onSubscribe(EmptyDisposable.INSTANCE)
                observer.onSuccess(source)
            }
            else -> {
                // Also reached through the primary constructor with any type above 5 or below 0,
                // which then needs a Scheduler source; the timer emits 0L.
                val delay = 200L
                val unit: TimeUnit = TimeUnit.MILLISECONDS
                // Disposing the observer's disposable cancels the pending task.
                Single.timer(delay, unit, source as Scheduler).subscribe(observer)
            }
        }
    }
}
