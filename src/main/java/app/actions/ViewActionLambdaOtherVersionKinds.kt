// Kinds 0, 2, 8, 15, 17, 19, 20 and 21 (the home carousel's
// retry over createRequest/subscribeRequest, which CarouselPresenter lacks) of ViewActionLambda, for screens of another version whose
// presenters hold members this version's have nowhere (thanks, loadData, getContentDetail and the
// load callbacks, the music language request callbacks, createRequest/subscribeRequest,
// selectedTagIds, a ChildViewHolder binding). Nothing here constructs these kinds; the retries of
// the add-tracks sheet and the content page are built as RetryClickAction kinds 2 and 8.
package app.actions

import app.productpicker.AddProductBottomSheet
import filter.ChildViewHolder
import app.productlist.ArtistBySetTagPresenter
import android.widget.CheckBox
import com.galraro.presentation.contents.view.ContentView
import com.galraro.presentation.myprofile.view.MusicLanguagesActivity
import app.settings.MusicLanguagesAdapter
import com.galraro.presentation.reward.view.MessageActivity
import com.galraro.presentation.uniqueproductlist.view.ArtistBySetTagActivity
import com.galraro.presentation.uniqueproductlist.view.PublicPlaylistActivity
import android.view.View
import app.extensions.createConfirmDialog
import app.notification2.applySchedulers
import app.notification2.subscribeSafely
import kotlinx.coroutines.CoroutineScope
import carousel.CarouselView

/**
 * Handles a view click inside a coroutine. `$id` picks the action and `$any` is cast to that
 * action's screen or view holder. One kind confirms with a dialog and another toggles a checkbox,
 * but most reload data through a presenter. The reloads share one pattern: reset the paging or
 * list state, dispose any previous subscription, store the new request, then keep its disposable
 * on the presenter. An unknown `$id` does nothing, and neither the scope nor the clicked view is
 * read.
 */
internal class ViewActionLambdaOtherVersionKinds(private val `$any`: Any, private val `$id`: Int) : suspend (CoroutineScope, View) -> Unit {

    override suspend operator fun invoke(`$receiver`: CoroutineScope, it: View) {
        when (`$id`) {
            // Confirming the dialog calls thanks() on the same view.
            0 -> (`$any` as MessageActivity).presenter.view.let { view ->
                view.createConfirmDialog { view.thanks() }.show()
            }
            2 -> (`$any` as AddProductBottomSheet).presenter.apply {
                // The page goes back to 1 before loadData(), so the reload starts from the first
                // page.
                page = 1
                view.showLoading()
                loadData()
            }
            8 -> (`$any` as ContentView).presenter.apply {
                // Without a content id, the click does nothing.
                contentId?.let { id ->
                    val observable = repository.getContentDetail(id).applySchedulers()
                    request = observable
                    // onLoadDetail() runs when the subscription starts. The detail then goes to
                    // onLoadDetailSuccess, or the error to onLoadDetailError.
                    disposable = observable
                        .doOnSubscribe { _ -> onLoadDetail() }
                        .subscribeSafely({ onLoadDetailSuccess(it) },
                            { throwable: Throwable ->
                                onLoadDetailError(throwable)
                            })
                }
            }
            15 -> (`$any` as MusicLanguagesActivity).apply {
                val languagesPresenter = presenter
                (binding.rvLanguages.adapter as MusicLanguagesAdapter).languages.let { languages ->
                    if (languagesPresenter.request == null) {
                        val useCase = languagesPresenter.useCase
                        // Only the language codes from the adapter are sent. After the update, the
                        // user is refreshed, and success or failure is reported to the presenter.
                        val observable = useCase.userRepository
                            .updateContentLanguages(languages.map { it.code })
                            .flatMap { useCase.refreshUser() }
                            .applySchedulers()
                        languagesPresenter.request = observable
                        languagesPresenter.disposable = observable
                            .doOnSubscribe { languagesPresenter.onUpdatingMusicLanguages() }
                            .subscribeSafely({ languagesPresenter.onUpdateMusicLanguagesSuccess() },
                                { throwable ->
                                    throwable.printStackTrace()
                                    languagesPresenter.onUpdateMusicLanguagesError(throwable)
                                })
                    }
                }
            }
            17 -> (`$any` as ArtistBySetTagActivity).run {
                // The items are cleared and the page is reset before the old subscription is
                // disposed. This makes the new request rebuild the list from page 1.
                presenter.items.clear()
                presenter.page = 1
                presenter.view.showLoading()
                presenter.disposable?.dispose()
                // The request uses page 1, the currently selected tag ids and the presenter's
                // default filter.
                presenter.request = presenter.createRequest(
                    presenter.page,
                    presenter.selectedTagIds(),
                    ArtistBySetTagPresenter.defaultFilter()
                )
                presenter.disposable = presenter.subscribeRequest()
            }
            19 -> (`$any` as ChildViewHolder).run {
                binding.checkBox.let {
                    (it as CheckBox).performClick()
                }
            }
            20 -> (`$any` as PublicPlaylistActivity).run {
                presenter.view.showLoading()
                presenter.items.clear()
                presenter.page = 1
                presenter.disposable?.dispose()
                presenter.request = presenter.createRequest()
                presenter.disposable = presenter.subscribeRequest()
            }
            21 -> (`$any` as CarouselView).run {
                presenter.view.showLoading()
                // isLoading is set before the request for the presenter's shelf is built and
                // subscribed.
                presenter.isLoading = true
                presenter.disposable?.dispose()
                presenter.request = presenter.createRequest(presenter.shelfId)
                presenter.disposable = presenter.subscribeRequest()
            }
        }
    }
}
