package fallback

import io.reactivex.rxjava3.functions.Function

/**
 * The value a failed playlist sync step is replaced with, by [kind]: when the playlist has no
 * stored copy (it is not downloaded), there is nothing local to bring up to date and the step
 * still ends well (20: the stored product's check after a refresh; 23: the stored copy's new
 * cover). Any other error is passed on.
 */
class ErrorValueFunction(val kind: Int) : Function<Throwable, Any> {

    override fun apply(t: Throwable): Any = when (kind) {
        20, 23 -> if (t is NoSuchElementException) Any() else throw t
        else -> throw t
    }
}
