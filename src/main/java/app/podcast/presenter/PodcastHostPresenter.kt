/*
 * Presents one podcast host screen. onCreate either binds a host passed in the bundle or prepares
 * a request by host id. The request only runs once onResume subscribes, with PodcastHostCallback
 * handling both outcomes, and onPause disposes the subscription. hostRequest is cleared only by
 * that callback, so a request disposed before it finishes is subscribed again on the next
 * onResume.
 */
package app.podcast.presenter

import android.os.Build
import android.os.Bundle
import analytics.AnalyticsTracker
import app.base.Presenter
import com.galraro.data.podcast.model.PodcastHost
import com.galraro.presentation.podcast.view.PodcastHostActivity
import app.podcast.host.PodcastHostConsumer
import io.reactivex.rxjava3.disposables.Disposable
import app.notification2.applySchedulers
import app.extensions.showErrorDialog
import app.notification2.subscribeBy
import app.mapping.PodcastRepoHolder
import io.reactivex.rxjava3.core.Single

class PodcastHostPresenter(
    val facade: PodcastRepoHolder,
    analytics: AnalyticsTracker
) : Presenter {
    
    /**
     * Must be set before onCreate, which may call bindHost or show a dialog on it.
     */
    lateinit var view: PodcastHostActivity
    
    var pendingView: PodcastHostActivity? = null
    /** The screen that routes the presenter's navigation, under the name the screens set it by. */
    var router: PodcastHostActivity
        get() = pendingView!!
        set(value) {
            pendingView = value
        }
    
    var hostRequest: Single<PodcastHost>? = null
    var subscription: Disposable? = null
    
    override fun onCreate(bundle: Bundle?) {
        // A null bundle does nothing: no host is bound, no request is made, and no error is shown.
        if (bundle != null) {
            if (bundle.containsKey("podcast_host")) {
                // At SDK_INT of UPSIDE_DOWN_CAKE or above, the typed getParcelable overload is
                // used; below it, the deprecated untyped call with a cast.
                val podcastHost = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    bundle.getParcelable("podcast_host", PodcastHost::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("podcast_host") as PodcastHost?
                }
                podcastHost?.let {
                    view.bindHost(it)
                }
            } else if (bundle.containsKey("podcast_host_id")) {
                // Only builds the request; nothing is fetched until onResume subscribes.
                hostRequest = facade.podcastRepository.getPodcastHost(bundle.getInt("podcast_host_id")).applySchedulers()
            } else {
                // A bundle with neither key gets the same error dialog as a failed request.
                view.showErrorDialog(PodcastHostConsumer(view, 1))
            }
        }
    }

    override fun onDestroy() {
    }

    override fun onResume() {
        val request = hostRequest
        // Subscribes nothing when no request is pending, for example after a parcelled host was
        // bound or the callback already ran.
        subscription = request?.subscribeBy(
            PodcastHostCallback(this, 0),
            PodcastHostCallback(this, 1)
        )
    }

    override fun onPause() {
        subscription?.dispose()
    }
}
