/*
 * Loads and shows the podcasts and episodes of one host. onCreate reads PodcastHostInfo from the
 * bundle and builds two first-page requests of pageSize items. onResume subscribes both, and
 * onPause disposes them. HostShelvesCallback appends each result to the podcasts and episodes
 * lists, nulls the matching request field, and calls hideLoadingIfIdle. The screen-wide progress
 * bar is replaced by the shelf content only when both requests have finished.
 */
package app.podcast.presenter

import android.os.Build
import android.os.Bundle
import analytics.AnalyticsTracker
import app.base.Presenter
import com.galraro.data.podcast.model.Episode
import com.galraro.data.podcast.model.Podcast
import com.galraro.data.podcast.model.PodcastHostInfo
import app.podcast.host.PodcastHostView
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.applySchedulers
import app.notification2.hide
import app.notification2.show
import app.notification2.subscribeBy
import app.mapping.PodcastRepoHolder2
import io.reactivex.rxjava3.core.Single

class PodcastHostShelvesPresenter(
    val facade: PodcastRepoHolder2,
    analytics: AnalyticsTracker
) : Presenter {

    /**
     * Must be set before onResume, since the callbacks and hideLoadingIfIdle read its binding.
     */
    lateinit var view: PodcastHostView

    var pendingView: PodcastHostView? = null
    /** The screen that routes the presenter's navigation, under the name the screens set it by. */
    var router: PodcastHostView
        get() = pendingView!!
        set(value) {
            pendingView = value
        }

    var podcastsRequest: Single<List<Podcast>>? = null
    var podcastsSubscription: Disposable? = null

    var episodesRequest: Single<List<Episode>>? = null
    var episodesSubscription: Disposable? = null

    var hostInfo: PodcastHostInfo? = null

    /**
     * Kept for the presenter's lifetime; the callbacks only ever append to these lists.
     */
    val podcasts: ArrayList<Podcast> = arrayListOf()
    val episodes: ArrayList<Episode> = arrayListOf()

    /**
     * Used as the page size of both first-page requests, page 1.
     */
    val pageSize = 12

    override fun onCreate(bundle: Bundle?) {
        bundle?.let {
            hostInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelable("podcast_host_info", PodcastHostInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable("podcast_host_info") as PodcastHostInfo?
            }
            // Without host info both requests stay null, so onResume subscribes nothing.
            hostInfo?.let {
                podcastsRequest = facade.podcastRepository.getPodcastsByHost(it.id, 1, pageSize).applySchedulers()
                episodesRequest = facade.podcastRepository.getEpisodesByHost(it.id, 1, pageSize).applySchedulers()
            }
        }
    }

    override fun onDestroy() {
    }

    override fun onResume() {
        // Podcasts use callback kinds 2 and 3 and episodes kinds 0 and 1, matching
        // HostShelvesCallback's dispatch.
        podcastsSubscription = podcastsRequest?.subscribeBy(
            HostShelvesCallback(this, 2),
            HostShelvesCallback(this, 3)
        )
        episodesSubscription = episodesRequest?.subscribeBy(
            HostShelvesCallback(this, 0),
            HostShelvesCallback(this, 1)
        )
    }

    /**
     * Request fields are not cleared here, so an unfinished request is subscribed again on the
     * next onResume.
     */
    override fun onPause() {
        podcastsSubscription?.dispose()
        episodesSubscription?.dispose()
    }

    /**
     * Whichever shelf finishes second triggers the switch. If podcasts load first, episodesRequest
     * is still set and nothing happens; when episodes finish, both fields are null and the content
     * is shown.
     */
    fun hideLoadingIfIdle() {
        if (podcastsRequest == null && episodesRequest == null) {
            with(view.binding) {
                contentProgressBar.hide(null)
                llShelfContent.show(null)
            }
        }
    }
}
