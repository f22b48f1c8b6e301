// Actions 0, 1, 3 and 4 of StationActionHandler, from another version of the station screen: the
// accent colour from the art, the saved flag, insets for the pager and the overview page's more
// button with its direct-search outline. No constructor call in this version builds them (the
// station sheet builds action 2 and the report dialog action 5).
package app.station

import com.galraro.presentation.station.view.StationActivity
import android.graphics.Bitmap
import android.view.View
import app.ui.click

class StationActionHandlerOtherVersionKinds(
    val activity: StationActivity,
    val index: Int
) {
    fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val bitmap = p1 as Bitmap
                activity.accentColor = androidx.palette.graphics.Palette.Builder(bitmap).generate().getColorForTarget(androidx.palette.graphics.Target.VIBRANT, activity.accentColor)
                return Unit
            }
            1 -> {
                // A nullable cast stores null as it is instead of failing.
                activity.isSaved = p1 as Boolean?
                return Unit
            }
            3 -> {
                val insets = p1 as androidx.core.view.WindowInsetsCompat
                androidx.core.view.ViewCompat.dispatchApplyWindowInsets(activity.binding.viewPager, insets)
                return Unit
            }
            4 -> {
                val view = p1 as View
                with(activity) {
                    // Only FeedScreen views are wired; any other view is ignored.
                    if (view is FeedScreen) {
                        with(view) {
                            setDirectSearchChildren(isSearchOnTop())
                            binding.buttonMore.click(block = StationSuspendAction(activity, 0))
                        }
                        // StationViewBinder index 1 invokes this later to redraw the outline.
                        directSearchOutlineUpdate = { setupDirectSearchOutline(view) }
                    }
                }
                return Unit
            }
        }
        return Unit
    }
}
