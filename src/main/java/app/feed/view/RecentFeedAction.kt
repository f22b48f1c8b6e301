/*
 * Acts as the recent feed's click callback. For kind 0 it reads a feed target's type and id and
 * shows a loading dialog when a request is about to start. It then starts one repository request
 * for that type, with schedulers applied and a pair of FeedRouteAction handlers. Most requests
 * store their source and subscription in presenter fields. Album and playlist requests keep
 * neither.
 */
package app.feed.view

import android.content.Intent
import com.galraro.data.artist.ArtistRepository
import com.galraro.R
import com.galraro.data.feed.model.FeedItem
import com.galraro.data.user.UserRepository
import com.galraro.presentation.feed.view.RecentFeedView
import app.ui.dialog.LoadingDialogHelper
import app.notification2.applySchedulers
import app.notification2.putExtras
import app.notification2.subscribeSafely
import app.notification2.filterByContentTier as withContentTier
import com.galraro.data.album.AlbumRepository
import app.feed.FeedRouteAction
import com.galraro.data.station.StationRepository
import com.galraro.data.playlist.PlaylistRepository

// kind 0 opens the target of a feed item, any other kind fills the extras of the own-profile intent
class RecentFeedAction(
    val view: RecentFeedView,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val target = p1 as FeedItem.Target
                val pre = view.presenter
                // The converted id is the value every repository call below uses.
                val targetId = target.id.toInt()
                val type = target.type
                val context = pre.view.context
                // This table must match the conditions of the when below, so the dialog appears
                // exactly when a request starts. For example, an ALBUM target with
                // albumPageEnabled false gets neither a dialog nor a request, while a SONG target
                // always gets both.
                val startsRequest = when (type) {
                    FeedItem.Target.TargetType.PROFILE -> pre.config.profilePageEnabled
                    FeedItem.Target.TargetType.ARTIST -> pre.config.artistPageEnabled
                    FeedItem.Target.TargetType.STATION -> pre.config.stationPageEnabled
                    FeedItem.Target.TargetType.ALBUM -> pre.config.albumPageEnabled
                    FeedItem.Target.TargetType.PLAYLIST, FeedItem.Target.TargetType.SONG, FeedItem.Target.TargetType.STAKKAR -> true
                    else -> false
                }
                if (startsRequest) LoadingDialogHelper.show(context, false)
                val facade = pre.facade
                when {
                    // Each branch repeats its page flag, so a type whose page is disabled falls
                    // through to the empty else.
                    type == FeedItem.Target.TargetType.PROFILE && pre.config.profilePageEnabled -> pre.run {
                        with(facade.profileRepository.getProfileById(targetId).applySchedulers()) {
                            // The source and subscription are kept on the presenter. The two
                            // FeedRouteAction kinds passed to subscribeSafely differ in each
                            // branch, so each target type routes its result separately.
                            followingSource = this
                            followingSubscription = subscribeSafely(FeedRouteAction(pre, 0), FeedRouteAction(pre, 9))
                        }
                    }
                    type == FeedItem.Target.TargetType.ARTIST && pre.config.artistPageEnabled -> pre.run {
                        with(facade.artistRepository.refreshArtist(targetId).applySchedulers()) {
                            followersSource = this
                            followersSubscription = subscribeSafely(FeedRouteAction(pre, 3), FeedRouteAction(pre, 4))
                        }
                    }
                    type == FeedItem.Target.TargetType.STATION && pre.config.stationPageEnabled -> pre.run {
                        // currentUser may be null, and then a null content tier is passed to the
                        // filter.
                        val user = facade.userRepository.currentUser
                        with(facade.stationRepository.fetchStationInfo(targetId).withContentTier(user?.contentTier).applySchedulers()) {
                            listSource = this
                            listSubscription = subscribeSafely(FeedRouteAction(pre, 5), FeedRouteAction(pre, 6))
                        }
                    }
                    type == FeedItem.Target.TargetType.ALBUM && pre.config.albumPageEnabled -> pre.run {
                        // Album and playlist subscriptions are not stored, so nothing held here
                        // can dispose of them later.
                        facade.albumRepository.getAlbum(targetId).applySchedulers()
                            .subscribeSafely(FeedRouteAction(pre, 1), FeedRouteAction(pre, 2))
                    }
                    type == FeedItem.Target.TargetType.PLAYLIST -> pre.run {
                        val user = facade.userRepository.currentUser
                        facade.playlistRepository.getPlaylist(targetId).withContentTier(user?.contentTier).applySchedulers()
                            .subscribeSafely(FeedRouteAction(pre, 12), FeedRouteAction(pre, 13))
                    }
                    type == FeedItem.Target.TargetType.SONG -> pre.run {
                        with(facade.trackRepository.getTrack(targetId).applySchedulers()) {
                            tracksSource = this
                            tracksSubscription = subscribeSafely(FeedRouteAction(pre, 10), FeedRouteAction(pre, 11))
                        }
                    }
                    type == FeedItem.Target.TargetType.STAKKAR -> pre.run {
                        // STAKKAR targets load station genres with the same id and store the
                        // request in the playlist fields.
                        with(facade.stationRepository.getStationGenres(targetId).applySchedulers()) {
                            playlistsSource = this
                            playlistsSubscription = subscribeSafely(FeedRouteAction(pre, 16), FeedRouteAction(pre, 17))
                        }
                    }
                    else -> {
                    }
                }
            }
            else -> {
                // Other kinds expect an Intent. The username extra comes from a string resource,
                // and the follow extra is always true.
                val intent = p1 as Intent
                intent.putExtras(
                    "profile_username" to view.context.getString(R.string.my_music_title),
                    "profile_follow" to true
                )
            }
        }
        return Unit
    }
}
