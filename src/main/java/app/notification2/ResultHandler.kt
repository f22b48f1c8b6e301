/*
 * Shared Rx callbacks selected by kind: accept logs the received Throwable for every kind except
 * 2, the BiFunction keeps its first argument, and the Function resets audiobook progress.
 */
package app.notification2

import app.dispatch4.Logger
import com.galraro.data.audiobook.model.Audiobook

class ResultHandler(val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any>,
    io.reactivex.rxjava3.functions.BiFunction<Any, Any, Any>,
    io.reactivex.rxjava3.functions.Function<Any, Any> {

    companion object {
        @JvmField
        val ignoreErrorHandler = ResultHandler(0)

        @JvmField
        val logErrorHandler = ResultHandler(1)

        @JvmField
        val passThroughFirst = ResultHandler(2)

        @JvmField
        val passThroughLast = ResultHandler(3)

        @JvmField
        val passThroughAll = ResultHandler(4)
    }

    override fun accept(p1: Any) {
        when (kind) {
            2 -> {}
            else -> {
                Logger.logError(p1 as Throwable)
            }
        }
    }

    /**
     * Returns o and ignores o1 for every kind.
     */
    override fun apply(o: Any, o1: Any): Any = o

    /**
     * Each audiobook is reset in place to -1, -1 and false; the map result is dropped and the same
     * list is returned.
     */
    override fun apply(o: Any): Any {
        (o as List<Audiobook>).map { audiobook ->
            audiobook.totalElapsedTime = -1L
            audiobook.totalTime = -1L
            audiobook.isFinished = false
            audiobook
        }
        return o
    }
}
