package app.premium

import android.view.View

/**
 * A button that runs its screen's action when tapped: kind 0 is the subscribe screen's action
 * button (a plain click handler), kind 1 a shelf's retry button (the compiled suspend click form,
 * scope, view and continuation). Neither suspends, so the click completes at once.
 */
class ActionClickListener(
    val action: () -> Unit,
    val completion: Any?,
    val kind: Int
) : (View) -> Any?, Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(view: View): Any? {
        action()
        return Unit
    }

    override fun invoke(scope: Any?, view: Any?, continuation: Any?): Any? {
        action()
        return Unit
    }
}
