// The default kind of SearchActivityCallback, from another version of the search screen: window
// insets handed to a container view that this version's search layout does not have. No
// constructor call in this version builds it (the search screen builds kinds 0 to 4).
package app.search.results

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.galraro.presentation.search.view.SearchActivity

class SearchActivityCallbackOtherVersionKinds(
    val activity: SearchActivity,
    val kind: Int
) {
    fun invoke(p1: Any?) {
        val it = p1
        when (kind) {
            else -> {
                // Every other kind forwards window insets to the container, so p1 must be
                // WindowInsetsCompat.
                ViewCompat.dispatchApplyWindowInsets(activity.binding.container, it as WindowInsetsCompat)
            }
        }
    }
}
