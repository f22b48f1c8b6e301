package state

/**
 * A job's state as one MutableStateFlow holds it (ActionDispatcher.updateState): idle, running with
 * a progress in percent, done, or failed.
 */
sealed class ProgressState(open val progress: Int)

object IdleState : ProgressState(0)

class RunningState(override val progress: Int) : ProgressState(progress)

object DoneState : ProgressState(100)

class ErrorState(val error: Throwable) : ProgressState(0)
