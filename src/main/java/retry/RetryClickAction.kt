package retry

import android.view.View
import com.galraro.presentation.contents.view.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A retry button's click, chosen by [kind]: 8 loads a content page ([target], a ContentView) again.
 * [completion] is the continuation the compiled lambda was created with; a click starts afresh.
 */
class RetryClickAction(
    val target: Any,
    val completion: Continuation<Any?>?,
    val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            8 -> (target as ContentView).refresh()
            else -> throw IllegalArgumentException("No retry for kind $kind")
        }
    }
}
