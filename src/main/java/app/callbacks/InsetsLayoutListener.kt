package app.callbacks

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import app.notification2.InitialPadding
import app.notification2.ViewUtils
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * One class serves several call sites; kind picks the branch.
 * - Kind 1: window insets of the bottom navigation (TunedBottomNavigationView): the bottom
 *   system-bar inset is added to the view's initial bottom padding.
 * - Kinds 22 and 23: SerialExecutor's chained jobs. Once the previous task is done, kind 23 runs
 *   its Runnable and kind 22 calls its Callable; the task completes with the result.
 * - Kind 7 (the three-argument form, every argument left at its default): a horizontal shelf's
 *   scroll listener. While the user drags the shelf, its parents may not take over the touch, so
 *   a vertical scroll or swipe-to-refresh around it doesn't steal the horizontal gesture.
 */
class InsetsLayoutListener(val owner: Any?, val kind: Int) : RecyclerView.OnScrollListener(),
    (View, WindowInsetsCompat, InitialPadding) -> Any?, Continuation<Any?, Task<Any?>> {

    constructor(first: Any?, second: Any?, mask: Int) : this(first ?: second, mask)

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: InitialPadding): Any? {
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight,
            padding.bottom + ViewUtils.bottomInset(insets))
        return Unit
    }

    override fun then(previous: Task<Any?>): Task<Any?> = when (kind) {
        23 -> {
            (owner as Runnable).run()
            Tasks.forResult(null)
        }
        else -> Tasks.forResult((owner as java.util.concurrent.Callable<*>).call())
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        recyclerView.parent?.requestDisallowInterceptTouchEvent(newState == RecyclerView.SCROLL_STATE_DRAGGING)
    }
}
