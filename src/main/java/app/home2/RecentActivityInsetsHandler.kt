/*
 * Callback bound to a RecentActivity: type 0 casts the argument to WindowInsetsCompat and
 * dispatches it to the content view, and any other type adds a ViewUpdateAction for the argument
 * as a View.
 */
package app.home2

import android.view.View
import app.notification2.ViewUpdateAction
import com.galraro.presentation.main.view.RecentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class RecentActivityInsetsHandler(
    private val view: RecentActivity,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (type) {
            0 -> ViewCompat.dispatchApplyWindowInsets(
                this.view.binding.contentView,
                view as WindowInsetsCompat
            )
            else -> this.view.listeners.add(ViewUpdateAction(view as View, 2))
        }
    }
}
