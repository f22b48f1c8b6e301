package app.reactive.functions

import io.reactivex.rxjava3.functions.Consumer

/** An RxJava consumer of any value, under the name the dispatching kinds implement. */
typealias ValueConsumer = Consumer<Any>
