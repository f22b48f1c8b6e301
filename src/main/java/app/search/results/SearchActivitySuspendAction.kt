/*
 * Runs one of two click actions of the search screen as a suspend function; neither branch
 * suspends or reads the clicked view or the scope. Kind 0 leaves the screen through the back
 * dispatcher or by finishing after a transition, and any other kind clears items and opens
 * advanced song search.
 */
package app.search.results

import android.view.View
import app.notification2.fadeOut
import app.notification2.launchActivity as startScreen
import com.galraro.presentation.search.view.AdvancedSongSearchActivity
import com.galraro.presentation.search.view.SearchActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Click actions of the search screen; [kind] selects which one runs.
 */
class SearchActivitySuspendAction(
    val activity: SearchActivity,
    val kind: Int
) {
    suspend fun invoke(coroutineScope: CoroutineScope, view: View) {
        when (kind) {
            0 -> {
                // Going through the dispatcher lets registered back callbacks run; otherwise the
                // toolbar fades out in the secondary layout style before finishAfterTransition.
                if (activity.config.handleNavigationAsBack)
                    activity.onBackPressedDispatcher.onBackPressed()
                else {
                    if (activity.config.layoutStyle.usesSecondaryLayout())
                        activity.binding.toolbar.fadeOut()
                    activity.finishAfterTransition()
                }
            }
            else -> {
                with(activity.presenter) {
                    // The items are cleared with a null category before the advanced song search
                    // opens.
                    clearItems(null)
                    (context() as SearchActivity).startScreen(AdvancedSongSearchActivity::class)
                }
            }
        }
    }
}
