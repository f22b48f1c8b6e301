package app.base

/** A button of the modal dialog (close or get more), run when the user taps it. */
fun interface PaywallCallback {
    fun onClick()
}
