/*
 * A function object for the artist overview screen maps one untyped argument to an action chosen
 * by kind. Most kinds cast the argument to a Product subtype. They then either show the view's
 * track picker or open an artist, album, playlist or station screen through the presenter's
 * router. Kind 7 plays the artist's streamable tracks and kind 11 plays a video. Kind 2 fills a
 * ProductListAdapter with further instances of this class, and any other kind handles a
 * BottomSheetOption. Every branch returns Unit except the option branch, which returns whether the
 * option was handled.
 */
package app.callbacks

import app.artist.ArtistPresenterCallback
import app.notification2.ViewUtils
import bottomsheet.BottomSheetOption
import app.playback.PlaybackLauncher
import app.productlist.adapter.ProductListAdapter
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.product.model.Product
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.station.view.StationActivity

/**
 * Kinds 0, 1, 8 and 9 all end in view.showTrackPicker. Kinds 0 and 1 take a Track directly, while
 * 8 and 9 take a Product and cast it.
 */
class ProductClickHandler(val view: ArtistOverviewView, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Only the option branch can set handled to false, and every other branch returns Unit
        // before handled is read.
        var handled = true
        when(this.kind) {
            0 -> {
                val track = value as Track
                view.showTrackPicker(track)
                return Unit
            }
            1 -> {
                val track = value as Track
                view.showTrackPicker(track)
                return Unit
            }
            2 -> {
                val productListAdapter = value as ProductListAdapter
                // labelFormatter gets the kind 7 handler, which plays tracks. onSecondaryClick and
                // onActionClick get kinds 8 and 9, which both show the track picker.
                productListAdapter.spanCount = 3
                productListAdapter.labelFormatter = ProductClickHandler(view, 7)
                productListAdapter.onSecondaryClick = ProductClickHandler(view, 8)
                productListAdapter.onActionClick = ProductClickHandler(view, 9)
                return Unit
            }
            3 -> {
                val product = value as Product
                val presenter = view.presenter
                val artist = product as Artist
                val router = presenter.router
                // config.useHpArtistActivity selects which activity class opens, and both classes
                // receive the same ArtistExtrasWriter extras.
                val activityClass = if (router.config.useHpArtistActivity) HPArtistActivity::class else ArtistActivity::class
                val context = router.context
                // The trailing 2 is passed unchanged to ViewUtils.startActivity, in the same way
                // as in the playlist and station branches.
                ViewUtils.startActivity(context, activityClass, ArtistExtrasWriter(artist, 0), 2)
                return Unit
            }
            4 -> {
                val product = value as Product
                // Kinds 4 and 6 behave identically: both cast to Album and call
                // presenter.openAlbum.
                view.presenter.openAlbum(product as Album)
                return Unit
            }
            5 -> {
                val product = value as Product
                val presenter = view.presenter
                val playlist = product as Playlist
                val router = presenter.router
                val context = router.context
                ViewUtils.startActivity(context, PlaylistActivity::class, PlaylistExtrasWriter(playlist, 0), 2)
                return Unit
            }
            6 -> {
                val product = value as Product
                view.presenter.openAlbum(product as Album)
                return Unit
            }
            7 -> {
                val product = value as Product
                val presenter = view.presenter
                val track = product as Track
                val interactor = presenter.interactor
                // Without streaming rights nothing plays, and the subscription prompt appears
                // instead.
                if (interactor.hasStreamingRight()) {
                    val tracks = presenter.tracks
                    // When presenter.tracks is null, nothing plays and no prompt is shown.
                    if (tracks != null) {
                        // Only streamable tracks go into the play queue
                        val list = ArrayList<Track>()
                        for (item in tracks) {
                            if (item.allowStream) {
                                list.add(item)
                            }
                        }
                        // The index counts only streamable tracks. If tracks are A (blocked), B
                        // and C, and C is tapped, then list is B, C and indexOf is 1. A tapped
                        // track that is not streamable gives -1, and nothing plays.
                        val indexOf = list.indexOf(track)
                        if (!list.isEmpty() && indexOf != -1) {
                            val presenterView = presenter.view
                            // The !! throws if the presenter has no artist at this point.
                            val artist = presenter.artist!!
                            PlaybackLauncher.playTracks(presenterView, artist, list, indexOf, false, true, interactor.playbackPreferences.getPlaybackMode(), 8)
                        }
                    }
                } else {
                    presenter.view.showSubscriptionRequired(false)
                }
                return Unit
            }
            8 -> {
                val product = value as Product
                view.showTrackPicker(product as Track)
                return Unit
            }
            9 -> {
                val product = value as Product
                view.showTrackPicker(product as Track)
                return Unit
            }
            10 -> {
                val product = value as Product
                val presenter = view.presenter
                val station = product as Station
                val router = presenter.router
                val context = router.context
                ViewUtils.startActivity(context, StationActivity::class, StationExtrasWriter(station, 0), 2)
                return Unit
            }
            11 -> {
                val product = value as Product
                val presenter = view.presenter
                val track = product as Track
                // Video needs a token with hasVideoPlayRight, and a missing token is treated the
                // same as a missing right.
                val token = presenter.interactor.tokenRepository.getToken()
                if (token != null && token.hasVideoPlayRight) {
                    val presenterView = presenter.view
                    // The user sees a stop-playback confirmation, carrying a VideoPlaybackAction
                    // for this track, only when confirmBeforeVideo is on and the session metadata
                    // is radio content. With no controller, no metadata or content that is not
                    // radio, the video plays at once.
                    if (presenterView.config.confirmBeforeVideo) {
                        val context = presenterView.context
                        val controller = presenterView.mediaSession.controller
                        if (controller != null) {
                            val metadata = controller.metadata
                            if (metadata != null && ViewUtils.isRadioContent(metadata)) {
                                ViewUtils.confirmStopPlayback(context, VideoPlaybackAction(context, presenterView, track, 1))
                            } else {
                                presenterView.playVideo(track)
                            }
                        } else {
                            presenterView.playVideo(track)
                        }
                    } else {
                        presenterView.playVideo(track)
                    }
                } else {
                    presenter.view.showSubscriptionRequired(false)
                }
                return Unit
            }
            else -> {
                // Any kind not matched above must receive a BottomSheetOption, or this cast
                // throws.
                val option = value as BottomSheetOption
                val presenter = view.presenter
                when (option) {
                    BottomSheetOption.START_STATION -> presenter.startStation()
                    BottomSheetOption.CLEAR_VOTE -> {
                        val artist = presenter.artist
                        // Skip when a clear request is already in flight
                        if (artist != null && presenter.clearVoteRequest == null) {
                            val id = artist.id
                            val interactor = presenter.interactor
                            // The wrapped request is stored in clearVoteRequest, which is the
                            // field the guard above checks.
                            val request = ViewUtils.applySchedulers(interactor.voteRepository.clearVotes(id))
                            presenter.clearVoteRequest = request
                            // The two ArtistPresenterCallback instances, kinds 17 and 18, are
                            // passed as the subscription callbacks, and the resulting disposable
                            // is kept on the presenter.
                            presenter.clearVoteDisposable = ViewUtils.subscribeBy(request, ArtistPresenterCallback(presenter, 17), ArtistPresenterCallback(presenter, 18))
                        }
                    }
                    else -> {
                        val listener = view.onMoreOptionSelectedListener
                        // handled becomes false when there is no listener or the listener returns
                        // false. A listener that returns anything other than a Boolean makes this
                        // cast throw.
                        if (listener == null || !(listener.invoke(option) as Boolean)) {
                            handled = false
                        }
                    }
                }
                return handled
            }
        }
    }
}
