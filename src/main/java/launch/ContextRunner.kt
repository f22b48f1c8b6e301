package launch

import android.content.Context
import org.jetbrains.anko.runOnUiThread

/** Runs a block against a context on the main thread (Anko's runOnUiThread), as the network callbacks post their UI work. */
object ContextRunner {
    @JvmStatic
    fun run(context: Context, block: (Context) -> Unit) = context.runOnUiThread(block)
}
