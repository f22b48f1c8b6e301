package app.activation

/** Holds whether the fetched values have been activated; a task's success marks them so. */
class ActivationController {
    private var current = ActivationState.NOT_ACTIVATED

    val state: ActivationState
        get() = current

    fun setState(state: ActivationState) {
        current = state
    }
}
