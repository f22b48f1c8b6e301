package app.reactive.functions

import io.reactivex.rxjava3.functions.Function

/** An RxJava mapping function of any value, under the name the dispatching kinds implement. */
typealias ValueFunction = Function<Any, Any>
