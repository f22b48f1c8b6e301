/*
 * Turns one presenter callback into a screen action: the integer action picks the type the item is
 * cast to and what is done with it. Success branches open a detail screen, show feed items or
 * start playback, and error branches show a target message or the error layout. Many branches also
 * set a matching source field on the presenter to null. On an empty list (14) or an HTTP 404 (15),
 * the grid source is built again from the main profile id and subscribed at once.
 */
package app.feed

import app.dranera.DispatchLambda
import app.callbacks.AlbumIntentLambda
import app.callbacks.ArtistIntentAction
import app.callbacks.PlaylistIntentAction
import app.callbacks.ServiceConnectionHandler
import app.callbacks.StationIntentAction
import app.contents.ProfileIntentConfigurer
import app.notification2.applySchedulers
import app.notification2.gone
import app.notification2.launchActivity
import app.notification2.visible
import app.extensions.withService
import app.mapping.UseCaseFunction
import com.galraro.data.album.model.Album
import com.galraro.data.artist.model.Artist
import com.galraro.data.feed.model.FeedItem
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.profile.model.Profile
import com.galraro.data.station.model.Stakkar
import com.galraro.data.station.model.Station
import com.galraro.data.track.model.Track
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.artist.view.ArtistActivity
import com.galraro.presentation.artist.view.HPArtistActivity
import com.galraro.presentation.playlist.view.PlaylistActivity
import com.galraro.presentation.profile.view.ProfileActivity
import com.galraro.presentation.station.view.StationActivity
import com.galraro.service.music.MusicPlayerServiceImpl
import java.net.HttpURLConnection
import retrofit2.HttpException

// Success and error callbacks of the recent feed presenter, selected by [action].
class FeedRouteAction(val presenter: RecentFeedPresenter, val action: Int) : (Any?) -> Unit {

    /**
     * Each branch casts the item without a check, so an item of any other type throws
     * ClassCastException. Bare `item as Throwable` lines only assert the type.
     */
    override fun invoke(item: Any?) {
        when (action) {
            0 -> {
                val profile = item as Profile
                presenter.followingSource = null
                // Opens ProfileActivity for the profile. followingSource has been cleared first,
                // the same field the profile error branch (9) clears.
                presenter.detachedView.context.launchActivity(
                    ProfileActivity::class,
                    configure = ProfileIntentConfigurer(profile, 3)
                )
            }
            1 -> {
                val album = item as Album
                presenter.detachedView.context.launchActivity(
                    AlbumActivity::class,
                    configure = AlbumIntentLambda(album, 4)
                )
            }
            2 -> {
                // The throwable itself is not shown. Only a message for the album target type is.
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.ALBUM)
            }
            3 -> {
                val artist = item as Artist
                presenter.followersSource = null
                presenter.detachedView.also {
                    // The config flag picks HPArtistActivity over ArtistActivity. Both get the
                    // same ArtistIntentAction.
                    val activity = if (it.config.hpArtistPage) HPArtistActivity::class else ArtistActivity::class
                    it.context.launchActivity(activity, configure = ArtistIntentAction(artist, 4))
                }
            }
            4 -> {
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.ARTIST)
                presenter.followersSource = null
            }
            5 -> {
                val station = item as Station
                presenter.listSource = null
                // A tier-locked station with upselling on opens feed content instead of the
                // station screen. listSource is cleared in either case.
                if (presenter.config.isUpsellingEnabled && station.isTierLocked)
                    presenter.view.openFeedContent(true)
                else
                    presenter.detachedView.context.launchActivity(
                        StationActivity::class,
                        configure = StationIntentAction(station, 4)
                    )
            }
            6 -> {
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.STATION)
                presenter.listSource = null
            }
            7 -> {
                presenter.gridSource = null

                // The follow option shows only when showFollowMainProfile is set and the item is
                // false. For example, true and false gives true, while true and true gives false.
                presenter.view.showNoFeedItems(
                    presenter.showNoItemsDescription,
                    presenter.showFollowMainProfile && !(item as Boolean)
                )
            }
            8 -> {
                item as Throwable
                presenter.gridSource = null
                // Unlike the success branch (7), the flag is passed as it stands, with no item to
                // negate.
                presenter.view.showNoFeedItems(
                    presenter.showNoItemsDescription, presenter
                        .showFollowMainProfile
                )
            }
            9 -> {
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.PROFILE)
                presenter.followingSource = null
            }
            10 -> {
                // The track opens AlbumActivity, not a track screen. DispatchLambda configures the
                // intent with the track.
                val track = item as Track
                presenter.tracksSource = null
                presenter.detachedView.context.launchActivity(
                    AlbumActivity::class,
                    configure = DispatchLambda(track, 20)
                )
            }
            11 -> {
                item as Throwable
                presenter.tracksSource = null
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.SONG)
            }
            12 -> {
                val playlist = item as Playlist
                val config = presenter.config
                // `&&` binds tighter than `||`, so a video playlist always opens, and a non-video
                // one opens only with privilegedPlaylist. A locked one under upselling opens feed
                // content, and any other case does nothing.
                if (config.isUpsellingEnabled && playlist.isTierLocked)
                    presenter.view.openFeedContent(true)
                else if (playlist.isVideo || !playlist.isVideo
                    && config.privilegedPlaylist
                )
                    presenter.detachedView.context.launchActivity(
                        PlaylistActivity::class,
                        configure = PlaylistIntentAction(playlist, 3)
                    )
            }
            13 -> {
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.PLAYLIST)
            }
            14 -> {
                val list = item as List<FeedItem>
                if (list.isNotEmpty())
                    // The expected size is 5 with showMinList, else 10 with showMediumList, else
                    // 30. The flag is true only for exactly 10 items with showMediumList on and
                    // showMinList off. With 10 items and medium on it is true, with 9 it is false,
                    // and with showMinList on it is always false.
                    if (list.size == (if (presenter.showMinList) 5 else if (presenter.showMediumList) 10 else 30)
                        && !presenter.showMinList && presenter.showMediumList
                    )
                        presenter.view.showFeedItems(list, true)
                    else presenter.view.showFeedItems(list, false)
                else {
                    presenter.run {
                        // An empty list builds the grid source from the main profile id through
                        // UseCaseFunction(facade, 5) and subscribes it. The subscription is kept
                        // in gridSubscription.
                        gridSource = facade.profileRepository.getMainProfileId()
                            .flatMap(UseCaseFunction(facade, 5))
                            .applySchedulers()
                        gridSubscription = subscribeFeed()
                    }
                }
            }
            15 -> {
                val throwable = item as Throwable
                // Only an HttpException with code 404 takes the rebuild path. Other HTTP codes and
                // any other throwable show the error layout.
                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                    presenter.run {
                        gridSource = facade.profileRepository.getMainProfileId()
                            .flatMap(UseCaseFunction(facade, 5))
                            .applySchedulers()
                        gridSubscription = subscribeFeed()
                    }
                } else {
                    // Progress, empty state and list are hidden, so feedError is the only part
                    // left visible.
                    presenter.view.binding.run {
                        feedProgressBar.gone(null)
                        noFeedItemsContainer.gone(null)
                        feedList.gone(null)
                        feedError.visible(null)
                    }
                }
            }
            16 -> {
                val stakkar = item as Stakkar
                presenter.playlistsSource = null
                presenter.detachedView.also {
                    // The stakkar and the detached view go to a ServiceConnectionHandler, which
                    // withService is given for MusicPlayerServiceImpl.
                    val connection = ServiceConnectionHandler(3, stakkar, it)
                    it.context.withService(MusicPlayerServiceImpl::class, connection)
                }
            }
            else -> {
                // This catches every action outside 0 to 16, negative ones included, and treats
                // the item as a stakkar load error.
                item as Throwable
                presenter.view.showTargetMessage(FeedItem.Target.TargetType.STAKKAR)
                presenter.playlistsSource = null
            }
        }
    }
}
