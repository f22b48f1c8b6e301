package subscription.process

import app.destination.WeakDestination
import app.premium.PremiumDialog

// kind 0 handles a result value, any other kind handles an error
class RouterCallback(private val presenterHolder: WeakDestination<PremiumDialog>, private val kind: Int):
    (Any) -> Unit {

    /**
     * Kind 0 passes the Int result to openWebUrlForUser, and any error passes null instead.
     */
    override fun invoke(it: Any) = when(kind) {
        0 -> {
            val error = it as Int
            presenterHolder.router.openWebUrlForUser(error)
        }
        else -> {
            it as Throwable
            presenterHolder.router.openWebUrlForUser(null)
        }
    }
}
