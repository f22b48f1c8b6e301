package app.player.callbacks

import android.view.MotionEvent
import android.view.View
import com.galraro.presentation.player.view.ExpandedPlayerContentView
import Wb.G_2

internal class TouchInterceptSuspend(private val view: ExpandedPlayerContentView) :
    suspend (G_2, View, MotionEvent) -> Unit {

    override suspend fun invoke(scope: G_2, view: View, motionEvent: MotionEvent) {
        val parent = view.parent
        // While the container can still scroll up, the parent may not intercept; at the top it can
        // take the gesture.
        parent.requestDisallowInterceptTouchEvent(this.view.binding.scrollContainer.canScrollVertically(-1))
    }
}
