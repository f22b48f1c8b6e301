package listeners

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The family-profile list's "add" row: a click asks [listener] for a new profile. */
class CreateProfileClickAction(
    private val listener: () -> Any?,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        listener()
    }
}
