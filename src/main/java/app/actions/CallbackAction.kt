package app.actions

import app.presentation.viewbinding.ViewBindingSupplier

/**
 * ViewBindingSupplier's steps in the form the passcode sheet takes (() -> Unit), for the library
 * home's new playlist (ProductListLoadAction 6): 11 opens the new-playlist sheet over the home of
 * the presenter [target], whose new playlist joins the my-playlists shelf and opens; 13 runs
 * [target], the step built before it, once the passcode sheet has matched the code.
 */
class CallbackAction(private val target: Any, private val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            13 -> (target as () -> Any?).invoke()
            else -> ViewBindingSupplier(target, kind).invoke()
        }
    }
}
