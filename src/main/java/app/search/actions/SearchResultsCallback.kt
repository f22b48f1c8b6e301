package app.search.actions

import app.notification2.showToast
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.track.model.Track

/**
 * The results of a song that the advanced search results screen loads on a tap: kind 2 takes the
 * loaded track, any other kind the error. Both clear the presenter's song request first, so the
 * next tap can load again, and both close the loading dialog the tap opened; a loaded video or a
 * failure shows the same message, as the presenter's own track callbacks do.
 */
class SearchResultsCallback(val presenter: AdvancedSearchPresenter, val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        presenter.songRequest = null
        val track = value as? Track
        if (kind == 2 && track != null && !track.isVideo) {
            presenter.view.playTrack(track, presenter.facade.settingRepository.isExplicitContentEnabled)
        } else {
            LoadingDialogHelper.dismissDialog()
            showToast(2131952734, presenter.view, 0)
        }
    }
}
