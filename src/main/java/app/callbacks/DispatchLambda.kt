/*
 * Packs many unrelated two-argument callbacks into one function object, with the integer kind
 * choosing the behaviour each time it is invoked. Each branch casts target to the receiver that
 * kind expects and casts p1 and p2 to that branch's argument types, so a mismatch between kind,
 * target and arguments throws ClassCastException when the callback runs. Most branches forward to
 * a presenter, listener or view on the target and return Unit. Kinds 15 and 16 instead search a
 * CharSequence and return a pair of match index and match length, or null. Any kind number without
 * its own branch falls through to the album track-play branch.
 */
package app.callbacks

import android.content.Intent
import android.graphics.Bitmap
import app.alarm2.TrackAdapter
import app.factory.ServiceFactory
import app.mediaplayer2.MediaItem
import app.notification2.gone
import app.notification2.hide
import app.notification2.ViewUtils
import app.notification2.visible
import app.productpicker.AddProductBottomSheet
import app.productpicker.AddProductSearchView
import app.productpicker.AddToPlaylistSheet
import app.productpicker.ProductSelectView
import app.productpicker.SearchResultAdapter
import app.productpicker.TickedOptionsBottomSheet
import app.productpicker.TrackListAdapter
import app.productpicker.TrackSearchAdapter
import analytics.PatternHolder
import com.galraro.data.alarm.model.Alarm
import com.galraro.data.playlist.model.Playlist
import com.galraro.data.profile.model.Profile
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.ArtistSearchResult
import com.galraro.data.search.model.AudiobookSearchResult
import com.galraro.data.search.model.EpisodeSearchResult
import com.galraro.data.search.model.PlaylistSearchResult
import com.galraro.data.search.model.PodcastSearchResult
import com.galraro.data.search.model.SearchResult
import com.galraro.data.search.model.SongSearchResult
import com.galraro.data.search.model.StationSearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.search.model.VideoSearchResult
import com.galraro.data.track.model.Track
import com.galraro.data.user.model.UserImageType
import com.galraro.presentation.alarm.view.AlarmActivity
import com.galraro.presentation.alarm.view.EditAlarmActivity
import com.galraro.presentation.album.view.AlbumActivity
import com.galraro.presentation.fenririx.view.EditFenriRixActivity
import com.galraro.presentation.feed.view.FollowUserView
import com.galraro.presentation.initialisation.view.OnboardingActivity
import com.galraro.presentation.myprofile.view.EditProfileActivity
import com.galraro.presentation.myprofile.view.MyProfileActivity
import com.galraro.presentation.productlist.view.ProductListActivity
import com.galraro.presentation.search.view.SearchActivity
import com.galraro.presentation.videoplayer.view.BasicVideoPlayerActivity
import com.galraro.radio.model.SocialRadioStatus
import java.io.ByteArrayOutputStream

/**
 * Two-argument callback whose behaviour is selected by [kind].
 */
class DispatchLambda(
        val target: Any,
        val kind: Int
): (Any?, Any?) -> Any? {
    /**
     * The cast to List with a type argument checks only that the value is a List, not its element
     * type, so a wrong element type fails later, when an element is used.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            1 -> {
                val launch = p1 as Intent
                val status = p2 as SocialRadioStatus

                // Target is taken as the function that receives the launch Intent; the status
                // argument is cast but never read.
                val lambda = target as (Intent) -> Unit

                PatternHolder.log("Dranera RadioSDK --> MSG: start radio session success, intent available")

                lambda(launch)
            }
            2 -> {
                val position = p1 as Int
                val self = target as SearchActivity

                // Turns the zero-based adapter position into a one-based one, so the first row is
                // recorded as 1.
                val pos = position + 1
                // Only these nine result types update analytics; any other value, including null,
                // leaves searchPosition and searchResult unchanged.
                if (p2 is StationSearchResult ||
                        p2 is ArtistSearchResult ||
                        p2 is AlbumSearchResult ||
                        p2 is PlaylistSearchResult ||
                        p2 is SongSearchResult ||
                        p2 is VideoSearchResult ||
                        p2 is PodcastSearchResult ||
                        p2 is EpisodeSearchResult ||
                        p2 is AudiobookSearchResult) {

                    self.analytics.apply {
                        searchPosition = pos
                        searchResult = p2 as SearchResult
                    }
                }
                Unit
            }
            3 -> {
                val track = p1 as Track
                val list = p2 as List<Track>

                target as AddProductBottomSheet
                target.let {
                    // The listener is nullable, so with no listener set nothing happens; when one
                    // is set it gets the list's TrackListAdapter together with the removed track
                    // and the full list.
                    it.onRemoveTrackListener?.invoke(it.binding.rvProducts.adapter as TrackListAdapter, track, list)
                }
                Unit
            }
            5 -> {
                val mediaItem = p1 as MediaItem
                val mediaItems = p2 as List<MediaItem>

                target as ProductSelectView
                target.let {
                    // Mirrors kind 3 for media items, but passes the TrackSearchAdapter.
                    it.onRemoveTrackListener?.invoke(
                            it.binding.rvProducts.adapter as TrackSearchAdapter,
                            mediaItem,
                            mediaItems
                    )
                }
                Unit
            }
            6 -> {
                val playlist = p1 as Playlist
                val list = p2 as List<Playlist>

                val addToPlaylist = target as AddToPlaylistSheet
                addToPlaylist.presenter.addTracksToPlaylist(playlist.id, 0)

                // Favourite state is updated only when the sheet's context is a
                // ProductListActivity; any other host just gets the presenter call.
                if (addToPlaylist.context is ProductListActivity) {
                    (addToPlaylist.context as ProductListActivity).onFavoriteChanged(playlist, true)
                }
                Unit
            }
            7 -> {
                val option = p1
                val position = p2 as Int

                // Option is passed through untyped, so the listener decides what it is. The sheet
                // closes after the listener runs, and this branch returns dismiss()'s result
                // instead of Unit.
                target as TickedOptionsBottomSheet
                target.run {
                    itemClickListener.invoke(this, option, position)
                    dismiss()
                }
            }
            9 -> {
                val profile = p1 as Profile
                val isFollow = p2 as Boolean

                target as FollowUserView
                // The Boolean chooses the action: true follows the profile's id and false
                // unfollows it.
                if (isFollow) {
                    target.presenter.run {
                        follow(profile.id)
                    }
                } else {
                    target.presenter.run {
                        unfollow(profile.id)
                    }
                }
                Unit
            }
            12 -> {
                val bitmap = p1 as Bitmap
                val stream = p2 as ByteArrayOutputStream

                val activity = target as EditProfileActivity

                // Only BACKGROUND goes to the background view; every other image type goes to the
                // profile view. The bytes are copied from the stream into the field for that type.
                if (activity.userImageType == UserImageType.BACKGROUND) {
                    //Initialize the background image field with the bitmap
                    activity.binding.imageViewBackground.setImageBitmap(bitmap)
                    activity.binding.imageViewBackground.visible(null)

                    activity.backgroundImageBytes = stream.toByteArray()
                } else {
                    //Initialize the profile image field with the bitmap
                    activity.binding.imageViewProfile.setImageBitmap(bitmap)
                    activity.binding.imageViewProfile.visible(null)

                    //initialize the profileImageBytes field with the bytes stream
                    activity.profileImageBytes = stream.toByteArray()
                }
            }
            14 -> {
                val id = p1 as Int
                val isConfigurationChange = p2 as Boolean
                val activity = target as BasicVideoPlayerActivity

                // Ids of zero or below skip the queue handling, but the explicit check and the
                // fragment reset below still run.
                if (id > 0) {
                    val previouslyPlayed = activity.currentVideo
                    // With no current video the comparison is null == id, which is false, so the
                    // queue is moved.
                    val isSameAsBefore = previouslyPlayed?.id == id
                    if (!isSameAsBefore) {
                        // Step the queue back one place (unless repeating the current item) before advancing
                        activity.playerController.apply {
                            // The queue is force-unwrapped and throws if null. When repeatMode is
                            // not 1, currentIndex is lowered by one before advance(), so the
                            // advance begins one place earlier. For example, index 4 becomes 3
                            // before advance() runs.
                            if (queue!!.repeatMode != 1) {
                                queue!!.currentIndex = queue!!.currentIndex - 1
                            }
                            advance()
                        }
                    }
                }
                // Runs only when playback was active before the pause and the call is not a
                // configuration change.
                if (activity.wasPlayingBeforePause && !isConfigurationChange) {
                    activity.playerController.checkExplicit()

                }
                // Cleared on every path, whatever the id.
                activity.fullscreenFragment = null
            }
            15 -> {
                val startIndex = p2 as Int

                val self = target as CharArray

                val charSequence = p1 as CharSequence
                // Finds the first of the target characters at or after startIndex,
                // case-sensitively, and pairs its index with length 1. For example, "a,b;c" with
                // ',' and ';' from index 2 gives 3 to 1; no match gives null.
                val index = charSequence.indexOfAny(self, startIndex, false)
                if (index < 0) null else index to 1
            }
            16 -> {
                val startIndex = p2 as Int

                val self = target as List<String>

                val charSequence = p1 as CharSequence
                // One delimiter uses a plain indexOf; several use findAnyOf, which returns the
                // matched string. Both results are then mapped to index and matched length. For
                // example, "::" in "a::b" from 0 gives 1 to 2.
                if (self.size == 1) {
                    val single = self.single()
                    val indexOfFirst = charSequence.indexOf(single, startIndex)
                    if (indexOfFirst < 0) null else indexOfFirst to single
                } else {
                    charSequence.findAnyOf(self, startIndex, false)
                }?.let { it.first to it.second.length }
            }
            17 -> {
                val alarm = p1 as Alarm
                val switchedOn = p2 as Boolean

                val activity = target as AlarmActivity

                // Passes the alarm and the switch's new state to the presenter.
                activity.presenter.let {
                    it.turnOnAlarm(alarm, switchedOn)
                }
                Unit
            }
            else -> {
                // These casts serve only as type checks: the Int is never used, and a wrong type
                // throws before playTrack is reached.
                p1 as Track
                p2 as Int

                (target as AlbumActivity).presenter.playTrack(p1.id)
                Unit
            }
        }
    }

}
