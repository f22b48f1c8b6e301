package coroutines

import android.view.View
import com.galraro.presentation.tv.main.view.TvLandingActivity

/**
 * The TV landing's focus handlers in compiled suspend-lambda form (scope, view, has focus,
 * continuation). Kind 2: the profile icon shows it holds the remote's focus (it grows a little),
 * and shrinks back when the focus moves on.
 */
class LaunchedBlock(
    val activity: Any,
    val completion: Any?,
    val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, view: Any?, hasFocus: Any?, continuation: Any?): Any? {
        when (kind) {
            2 -> {
                val icon = view as View
                val scale = if (hasFocus as Boolean) 1.2f else 1f
                icon.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
            }
        }
        return Unit
    }
}
