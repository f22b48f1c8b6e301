package app.views

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import clicks.onClickDebounced
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Hides the view, keeping its place, when [hidden] holds; otherwise shows it. */
fun View.invisibleIfTrue(hidden: Boolean) {
    visibility = if (hidden) View.INVISIBLE else View.VISIBLE
}

/**
 * Runs [action] as a coroutine in the view's lifecycle scope on a click, dropping a click that comes
 * within CLICK_DEBOUNCE_MS of the last one handled.
 */
fun View.setOnDebouncedClickListener(action: suspend CoroutineScope.(View) -> Unit) =
    onClickDebounced { view ->
        val scope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main)
        scope.launch { action(view) }
    }
