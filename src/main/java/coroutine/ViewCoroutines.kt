package coroutine

import android.view.View
import androidx.core.view.doOnAttach
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Runs [block] in the lifecycle scope of the screen that holds the view, once the view is attached to it. */
fun View.launchWhenAttached(block: suspend CoroutineScope.() -> Unit) = doOnAttach { view ->
    view.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = block)
}
