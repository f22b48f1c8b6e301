package app.search.results

import com.galraro.presentation.search.view.AdvancedSearchResultsActivity

/**
 * The selection fab of the advanced search results, chosen by [kind]. 1: the fab has been shown
 * for a new selection, so it takes taps again and the results it dimmed while acting on the last
 * selection are shown in full.
 */
class FabClickAction(val activity: AdvancedSearchResultsActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        activity.binding.fab.isEnabled = true
        activity.binding.resultsContainer.alpha = 1f
    }
}
