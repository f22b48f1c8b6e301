package app.events

import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.extensions.ViewExtensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Coroutine handlers for a view's events: each event launches its handler on the main thread in
 * the scope of the view's lifecycle owner, as ViewExtensions does for clicks.
 */
object ViewEvents {

    @JvmStatic
    fun onClick(view: View, action: suspend CoroutineScope.(View) -> Unit) = ViewExtensions.setOnClick(view, action)

    @JvmStatic
    fun onCheckedChanged(button: CompoundButton, action: suspend CoroutineScope.(CompoundButton, Boolean) -> Unit) =
        button.setOnCheckedChangeListener { changed, checked ->
            (changed.findViewTreeLifecycleOwner()?.lifecycleScope ?: CoroutineScope(Dispatchers.Main))
                .launch { action(changed, checked) }
        }
}
