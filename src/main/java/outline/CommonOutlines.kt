package outline

import io.reactivex.rxjava3.core.Single

/** Small steps several callers share. */
object CommonOutlines {
    /** A source that emits [value] at once. */
    @JvmStatic
    fun justResult(value: Any): Single<Any> = Single.just(value)
}
