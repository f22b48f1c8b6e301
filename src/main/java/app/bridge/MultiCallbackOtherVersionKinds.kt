// MultiCallback's loading-state kinds 3 (audiobook), 6 (advanced search), 9 (form sheet), 10 (featuring list) and 24 (family
// profile edit overlay), and its list function (kind 11 filters liked tracks by type, the other kinds end a page
// load), moved here verbatim: they come from another version of the app (presenters, views and members that exist
// nowhere here), and no project code constructs MultiCallback with these kinds (only 19 and 29).
package app.bridge

import collection.FeaturingPresenter
import collection.LikedTracksPresenter
import com.galraro.data.station.model.LikedTrack
import fenririx.landing.EditFenriRixPresenter
import form.FormPresenter
import overlay.LoadingOverlay
import paging.PageLoader
import app.search.actions.AdvancedSearchPresenter
import sheet.FormView

import app.notification2.ViewUtils as Extensions
import app.audiobook.AudiobookPresenter

class MultiCallbackOtherVersionKinds(val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any?>,
    io.reactivex.rxjava3.functions.Function<Any?, Any> {
    var target: Any? = null

    override fun accept(disposable: Any?) {
        when (kind) {
            3 -> (target as AudiobookPresenter).view.showLoading()
            6 -> (target as AdvancedSearchPresenter).view.let { activity ->
                Extensions.showView(activity.binding.searchProgress, null)
                Extensions.hideView(activity.binding.searchResults, null)
                Extensions.hideView(activity.binding.noSearchResultsContainer, null)
                Extensions.hideView(activity.binding.flSelectionButtonContainer, null)
            }
            9 -> ((target as FormPresenter).view as FormView).also { formView ->
                formView.binding.textInput.setText("")
                Extensions.showView(formView.binding.progressBar, null)
            }
            10 -> (target as FeaturingPresenter).view.binding.also { ui ->
                Extensions.hideView(ui.ivFeaturingNavigationArrow, null)
                Extensions.hideView(ui.tvSeeAllFeaturing, null)
                // The header stays unclickable while loading, so it cannot be tapped during the
                // load.
                ui.featuringHeader.isClickable = false
                Extensions.hideView(ui.featuringError, null)
                Extensions.showView(ui.featuringProgressBar, null)
                Extensions.hideView(ui.featuringList, null) }
            24 -> (target as EditFenriRixPresenter).view.also { LoadingOverlay.setVisible(it, true) }
        }
    }

    override fun apply(items: Any?): Any {
        return when (kind) {
            // Builds a new list holding only the tracks whose type matches the presenter's type.
            // The input list is not changed.
            11 -> (items as List<*>).filterTo(ArrayList()) { (it as LikedTrack).type == (target as LikedTracksPresenter).type }
            else -> {
                (target as PageLoader).isLoading = false
                io.reactivex.rxjava3.core.Single.just(Any())
            }
        }
    }
}
