package reactive

/** A request that yields one value or an error: RxJava's Single, under the name the station screen uses. */
typealias AsyncCall<T> = io.reactivex.rxjava3.core.Single<T>
