/*
 * Routes the host request's result into PodcastHostPresenter: kind 0 binds the loaded host, any
 * other kind shows an error dialog. Both clear hostRequest, so the next onResume does not
 * subscribe again.
 */
package app.podcast.presenter

import com.galraro.data.podcast.model.PodcastHost
import app.podcast.host.PodcastHostConsumer
import app.extensions.showErrorDialog

// kind 0 handles the loaded host, any other kind the request error
class PodcastHostCallback(
    val presenter: PodcastHostPresenter,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(any: Any?) {
        when (kind) {
            0 -> {
                with(presenter) {
                    hostRequest = null
                    view.bindHost(any as PodcastHost)
                }
            }
            else -> {
                with(presenter) {
                    hostRequest = null
                    view.showErrorDialog(PodcastHostConsumer(view, 1))
                }
            }
        }
    }
}
