package clicks

import android.view.View
import app.settings.FenriRixAdapter
import app.settings.FenriRixViewHolder
import com.daimajia.swipe.SwipeLayout
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A click on one of a family-profile row's views (kinds 5 open, 6 edit, 7 remove): the row's swipe
 * closes and [listener] gets the profile the row shows.
 */
class ProfileClickAction(
    private val listener: (Any) -> Unit,
    private val adapter: FenriRixAdapter,
    private val holder: FenriRixViewHolder,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope, View) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View) {
        val position = holder.bindingAdapterPosition
        if (position < 0 || position >= adapter.profiles.size) return
        (holder.itemView as? SwipeLayout)?.close()
        listener(adapter.profiles[position])
    }
}
