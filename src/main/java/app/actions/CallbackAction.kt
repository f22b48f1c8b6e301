package app.actions

import app.home.HomePresenter2
import app.home2.HomeView2
import app.productpicker.PlaylistEditSheet

/**
 * The library home's new-playlist steps (ProductListLoadAction 6), by [kind]: 11 opens the
 * new-playlist sheet over the home of the presenter [target]; 13 runs [target], the step built
 * before it, once the passcode sheet it is handed to has matched the code.
 */
class CallbackAction(private val target: Any, private val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            11 -> PlaylistEditSheet(((target as HomePresenter2).view as HomeView2).context).show()
            13 -> (target as () -> Any?).invoke()
            else -> throw IllegalStateException("CallbackAction kind $kind")
        }
    }
}
