package clickactions

import android.view.View
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A click that runs [listener], in the suspend click form the shelves' buttons take. Both kinds
 * built here do only that: 24 is the similar-podcasts shelf's retry, 25 its see-all row.
 */
class ListenerClickAction(
    val listener: () -> Any?,
    continuation: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        listener()
    }
}
