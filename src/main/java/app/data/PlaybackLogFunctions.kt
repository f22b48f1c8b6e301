package app.data

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function4

/**
 * The steps of PlaybackUseCase.logTrackPlay: a logged start asks for the queue to be refilled, the
 * 5 and 30 second logs ask for nothing, and a failed start log is swallowed. combine gathers what
 * the four steps ask for, in order, for the player's preload.
 */
object PlaybackLogFunctions {

    @JvmField
    val startResult = Function<Any, Any> { PreloadAction.DO_QUEUE_REFILL }

    @JvmField
    val startFallback = Function<Throwable, Any> { Unit }

    @JvmField
    val fiveSecondsResult = Function<Any, Any> { Unit }

    @JvmField
    val thirtySecondsResult = Function<Any, Any> { Unit }

    @JvmField
    val combine = Function4<Any, Any, Any, Any, List<PreloadAction>> { start, fiveSeconds, thirtySeconds, nearEnd ->
        listOf(start, fiveSeconds, thirtySeconds, nearEnd).filterIsInstance<PreloadAction>()
    }
}
