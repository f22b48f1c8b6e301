package app.reactive

/**
 * The observer that DispatchAdapter's response kinds implement and hand results on to: RxJava's
 * Observer (onSubscribe, onNext, onError, onComplete), under the name the adapter imports.
 */
typealias UserActionHost = io.reactivex.rxjava3.core.Observer<Any>
