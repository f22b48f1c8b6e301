package app.search.presenter

import app.notification2.ViewUtils
import app.search.actions.SearchLoader
import app.ui.dialog.LoadingDialogHelper
import com.galraro.data.album.model.Album
import com.galraro.data.podcast.model.Episode
import com.galraro.data.track.model.Track

/**
 * The results of the requests that a tapped search result starts (SearchActivityCallback), picked
 * by [kind]: 3 an album with its tracks, 0 and 10 a song, 14 an episode, 16 a video, each handed to
 * the router to play (an explicit song of 0 or episode of 14 only while explicit content is on; else
 * the loading dialog closes and the explicit warning shows); the kind after each (4, 9, 11, 15, 17)
 * is its error. Each clears its request, and an error only closes the loading dialog.
 */
class SearchPresenterCallback(val presenter: SearchLoader, val kind: Int) : (Any) -> Unit {

    override fun invoke(value: Any) {
        with(presenter) {
            when (kind) {
                3 -> {
                    albumSingle = null
                    val (album, tracks) = value as Pair<*, *>
                    router.playAlbum(album as Album, (tracks as List<*>).map { it as Track }, null)
                }
                0 -> {
                    songSingleFallback = null
                    if ((value as Track).isExplicit && !searchFacade.settingRepository.isExplicitContentEnabled) {
                        LoadingDialogHelper.dismissDialog()
                        ViewUtils.showErrorExplicitable(context())
                    } else router.playTrack(value)
                }
                10 -> {
                    songSingle = null
                    router.playTrack(value as Track)
                }
                14 -> {
                    episodeSingle = null
                    if ((value as Episode).isExplicit && !searchFacade.settingRepository.isExplicitContentEnabled) {
                        LoadingDialogHelper.dismissDialog()
                        ViewUtils.showErrorExplicitable(context())
                    } else router.playEpisode(value)
                }
                16 -> {
                    videoSingle = null
                    router.openVideoPlayer(value as Track)
                }
                else -> {
                    when (kind) {
                        4 -> albumSingle = null
                        9 -> songSingleFallback = null
                        11 -> songSingle = null
                        15 -> episodeSingle = null
                        else -> videoSingle = null
                    }
                    LoadingDialogHelper.dismissDialog()
                }
            }
        }
    }
}
