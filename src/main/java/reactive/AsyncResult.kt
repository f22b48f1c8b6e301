package reactive

/** A single of any value, as a step that may hand back one of several sources declares its result. */
typealias AsyncResult = io.reactivex.rxjava3.core.Single<*>
