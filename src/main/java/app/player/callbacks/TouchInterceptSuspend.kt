/*
 * When touched, this asks the touched view's parent not to intercept while the player's scroll
 * container can still scroll up. The parent may intercept only once the container is at its top.
 */
package app.player.callbacks

import android.view.MotionEvent
import android.view.View
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import kotlinx.coroutines.CoroutineScope

internal class TouchInterceptSuspend(private val view: ExpandedPlayerContentView) :
    suspend (CoroutineScope, View, MotionEvent) -> Unit {

    override suspend fun invoke(scope: CoroutineScope, view: View, motionEvent: MotionEvent) {
        val parent = view.parent
        // this.view is the player view held by the instance, while view is the touched view.
        parent.requestDisallowInterceptTouchEvent(this.view.binding.scrollContainer.canScrollVertically(-1))
    }
}
