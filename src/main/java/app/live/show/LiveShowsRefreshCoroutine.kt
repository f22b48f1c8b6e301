/*
 * Runs with a coroutine scope and an optional view, both unused, and its type picks between
 * refreshing the channel's show list and previewing the channel's cover image. A refresh starts
 * only when no shows request is pending and a channel is set, so repeated calls during a load do
 * not start a second fetch. It shows the progress bar and hides the error, empty, today and
 * upcoming views. It then clears the cached shows and stores the new request and subscription on
 * the presenter.
 */
package app.live.show

import android.view.View
import app.notification2.ViewUtils
import app.ui.dialog.ImagePreviewDialog
import com.galraro.presentation.live.view.LiveChannelActivity
import kotlinx.coroutines.CoroutineScope

class LiveShowsRefreshCoroutine(val activity: LiveChannelActivity, val type: Int) :
    suspend (CoroutineScope, View?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, view: View?) {
        when (type) {
            CUSTOM_CALLBACK_REFRESH_SHOWS_LIST -> {
                activity.presenter.also { presenter ->
                    if (presenter.showsRequest == null && presenter.channel != null) {
                        ViewUtils.show(presenter.view.binding.progressBarLiveShows, null)
                        ViewUtils.hide(presenter.view.binding.liveShowsError, null)
                        ViewUtils.hide(presenter.view.binding.liveShowsEmpty, null)
                        ViewUtils.hide(presenter.view.binding.llTodayContainer, null)
                        ViewUtils.hide(presenter.view.binding.llUpcomingContainer, null)
                        // The old shows are cleared before the fetch, so the new results are not
                        // mixed with stale entries.
                        presenter.liveShows.clear()
                        // Storing the request makes the null check above block any new refresh
                        // while this one is set.
                        presenter.showsRequest = presenter.fetchLiveShows(presenter.channel!!.id)
                        presenter.showsSubscription = presenter.subscribeToShows()
                    }
                }
            }
            else -> {
                // Any type other than the refresh constant opens the cover preview.
                activity.presenter.also { presenter ->
                    val presenterView = presenter.view
                    val coverImage = presenter.channel?.coverImage
                    if (coverImage != null) {
                        // If no image matches, the lookup gives null and no dialog is shown. A
                        // channel without a cover image does the same.
                        ViewUtils.findByLanguage(presenterView, coverImage)?.let {
                            ImagePreviewDialog(presenterView, it).show()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val CUSTOM_CALLBACK_REFRESH_SHOWS_LIST = 0
    }
}
