package retry

import android.view.View
import com.galraro.presentation.contents.view.ContentView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A retry button's click, chosen by [kind]: 2 loads the add-tracks sheet's list ([target], an
 * AddProductBottomSheet) again, 8 a content page ([target], a ContentView).
 * [completion] is the continuation the compiled lambda was created with; a click starts afresh.
 */
class RetryClickAction(
    val target: Any,
    val completion: Continuation<Any?>?,
    val kind: Int
) : suspend (CoroutineScope, View) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View) {
        when (kind) {
            2 -> (target as app.productpicker.AddProductBottomSheet).presenter.loadProducts()
            8 -> (target as ContentView).refresh()
            else -> throw IllegalArgumentException("No retry for kind $kind")
        }
    }
}
