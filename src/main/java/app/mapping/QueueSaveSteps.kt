package app.mapping

import app.dispatch4.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Joins the saves of the queue's items: their results are not needed, only that all succeeded. */
object EmptyResultFunction : Function<Array<Any>, Any> {
    override fun apply(results: Array<Any>): Any = Unit
}

/**
 * Runs the saves of the queue items' sources one after another, after the items are stored; the
 * value it follows is not read.
 */
class CompletableConcat(val saves: List<Single<*>>) : Function<Any, Single<Any>> {
    override fun apply(previous: Any): Single<Any> =
        Single.concat(saves.map { it.map<Any> { value -> value } }).ignoreElements().toSingleDefault(Unit)
}

/** Logs that the stored play queue was removed (there was no queue to save). */
object EmptyQueueConsumer : Consumer<Any> {
    override fun accept(result: Any) {
        Logger.log("******* removed saved queue")
    }
}
