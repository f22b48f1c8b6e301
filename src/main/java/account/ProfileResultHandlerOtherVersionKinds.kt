// ProfileResultHandler's case 3: a saved play queue handed to the account page's notifyQueueStarted,
// which the settings view of this version does not have. AccountPresenter and the parental-control
// click build this handler only with cases 0-2 and 4-12; the lines were moved here verbatim from
// ProfileResultHandler.kt and stay out of the build.
package account

import com.galraro.service.music.model.SavedTrackQueue

class ProfileResultHandlerOtherVersionKinds(
    private val caseIndex: Int,
    private val presenter: AccountPresenter,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseIndex) {
            3 -> {
                presenter.view.notifyQueueStarted(value as SavedTrackQueue)
            }
        }
    }
}
