package coroutine

import android.view.View
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope

/**
 * The view's coroutine tap handler: each tap runs [block] in the lifecycle scope of the screen that
 * holds the view (a tapped view is attached to it). A later call replaces the handler.
 */
fun View.launchWhenAttached(block: suspend CoroutineScope.() -> Unit) = ViewExtensions.setOnClick(this) { block() }
