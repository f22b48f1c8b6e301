/*
 * Loads a profile's playlists page by page for ProfilePlaylistsView. attachView must run before
 * onCreate, which reads the profile id, shows loading and stores the request in loadSubscription.
 * onResume then subscribes to it through subscribeToPlaylists, and onPause disposes of that
 * subscription. loadSubscription stays non-null while a page is in flight, and PlaylistLoadHandler
 * nulls it when the page arrives or fails.
 */
package profile

import io.reactivex.rxjava3.disposables.Disposable
import android.os.Bundle
import app.callbacks.PlaylistIntentAction
import app.mapping.PlaylistUserRepos
import app.notification2.applySchedulers
import app.notification2.subscribeWith
import app.notification2.filterByContentTier as withContentTier
import app.productpicker.BottomSheetProductPicker
import app.profile.ProfilePlaylistsView
import com.galraro.data.playlist.model.Playlist
import io.reactivex.rxjava3.core.Single
import app.base.Presenter
import app.notification2.startActivity
import com.galraro.presentation.playlist.view.PlaylistActivity

class PlaylistsPresenter(private val facade: PlaylistUserRepos) : Presenter {
    lateinit var view: ProfilePlaylistsView
    lateinit var router: ProfilePlaylistsView
    /**
     * The pending page request; while it is non-null, loadMore starts no second one.
     */
    var loadSubscription: Single<*>? = null
    private var resumeDisposable: Disposable? = null
    private var profileId = 0
    private var page = 1
    val playlists = ArrayList<Playlist>()

    override fun onResume() {
        resumeDisposable = subscribeToPlaylists()
    }

    override fun onStop() {
    }

    override fun onPause() {
        resumeDisposable?.dispose()
    }

    override fun onCreate(arguments: Bundle?) {
        // Null arguments leave the screen without a request, and arguments lacking the id key
        // throw.
        if (arguments == null) return
        if (!arguments.containsKey("profile_ID_key")) {
            throw IllegalStateException("Require ProfileId")
        }
        profileId = arguments.getInt("profile_ID_key")
        view.showLoading()
        loadSubscription = fetchPlaylists(profileId)
    }

    /**
     * The request uses the current page and the current user's content tier, which is null when no
     * user is set.
     */
    private fun fetchPlaylists(id: Int): Single<*> =
            facade.playlistRepository.getPlaylistsPage(id, page)
                    .withContentTier(facade.userRepository.currentUser?.contentTier)
                    .applySchedulers()

    /**
     * Returns null when no request is pending; handler 0 takes the loaded list and handler 1 the
     * error.
     */
    fun subscribeToPlaylists(): Disposable? = loadSubscription?.subscribeWith(PlaylistLoadHandler(this, 0), PlaylistLoadHandler(this, 1))

    fun showPlaylistDialog(playlist: Playlist) {
        val builder = BottomSheetProductPicker(view.context, PlaylistIntentAction(playlist, 11))
        builder.show()
    }

    fun attachView(view: ProfilePlaylistsView, router: ProfilePlaylistsView) {
        this.view = view
        this.router = router
    }

    /** The retry button asks for the page that failed again. */
    fun onRetryClicked() {
        view.showLoading()
        loadSubscription = fetchPlaylists(profileId)
        // The old subscription is dropped so only the new request reaches the handlers.
        resumeDisposable?.dispose()
        resumeDisposable = subscribeToPlaylists()
    }

    /** The list's footer shows while a page of 10 was full: it asks for the next page. */
    fun loadMore() {
        if (loadSubscription != null) return
        // page starts at 1, so the first call asks for 11 and the next for 21.
        page += 10
        loadSubscription = fetchPlaylists(profileId)
        resumeDisposable = subscribeToPlaylists()
    }

    /** The play button opens the playlist, which starts playing it. */
    fun onPlayClicked(playlist: Playlist) = router.context.startActivity(PlaylistActivity::class, false) {
        PlaylistIntentAction(playlist, 12).invoke(it)
        it.putExtra("auto_play", true)
    }
}
