package extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] with the view once it has been laid out (at once when it already is), so its size is known. */
fun <V : View> V.onViewReady(action: (V) -> Unit) {
    doOnLayout {
        @Suppress("UNCHECKED_CAST")
        action(it as V)
    }
}
