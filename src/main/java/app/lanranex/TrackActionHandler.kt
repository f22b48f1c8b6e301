/*
 * Callback for track favourite and rating results, with kind picking the action. Kind 0 favourites
 * and the default branch unfavourites; kind 1 applies a reported favourite state. Kind 2 sends a
 * media-session event, and kinds 3 to 5 like, clear or dislike the vote. Favourite kinds compare
 * the track with currentTrack(), and rating kinds compare it with currentAsset2. Player and rating
 * updates happen only on a match, while analytics for kinds 0, 3, 5 and the default is logged
 * either way.
 */
package app.lanranex

import app.mapping.PlaybackPolicy
import app.resources.ResourceUtils
import com.galraro.data.station.model.Rating
import com.galraro.data.track.model.Track

class TrackActionHandler(val owner: FooterClickListener, val track: Track, val kind: Int) : (Any?) -> Unit {
    /**
     * Same as the primary constructor with the first two arguments swapped.
     */
    constructor(track: Track, owner: FooterClickListener, kind: Int): this(owner, track, kind)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (track.id == owner.currentTrack()?.id) {
                    owner.fromSystem = true
                    owner.updatePlaybackActions()
                    owner.player.updateFavouriteStatus(isFavourite = true, shouldAnimate = true)
                }
                owner.analytics.logSongCollect(track.id, track.name)
            }
            1 -> {
                // value must be a non-null Boolean, or the cast throws. It becomes fromSystem and
                // the favourite state, shown without animation.
                val flag = value as Boolean
                if (track.id == owner.currentTrack()?.id) {
                    owner.fromSystem = flag
                    owner.updatePlaybackActions()
                    owner.player.updateFavouriteStatus(isFavourite = flag, shouldAnimate = false)
                }
            }
            2 -> {
                if (track.id == owner.currentTrack()?.id) {
                    val mediaSession = owner.player.mediaSession
                    // The string is looked up by resource id and sent as the message extra of the
                    // session event.
                    val stringById = owner.player.getString(2131951889)
                    mediaSession.sendSessionEvent("on_favourited_status_change", ResourceUtils.bundleOf(Pair("extra_on_favourited_status_message", stringById)))
                }
            }
            // Unlike kinds 4 and 5, a like sets track.vote only when the track is the current
            // asset.
            3 -> {
                if (track.id == owner.currentAsset2?.id) {
                    owner.rating = Rating.LIKED
                    owner.updatePlaybackActions()
                    track.vote = owner.rating
                    owner.playTrack(track)
                }
                owner.analytics.logTrackLiked(track)
            }
            4 -> {
                track.vote = null
                if (track.id == owner.currentAsset2?.id) {
                    owner.rating = null
                    owner.updatePlaybackActions()
                    owner.playTrack(track)
                }
            }
            5 -> {
                val vote = Rating.DISLIKED
                track.vote = vote
                if (track.id == owner.currentAsset2?.id) {
                    owner.rating = vote
                    owner.updatePlaybackActions()
                    owner.playTrack(track)
                }
                // A dislike skips ahead when errorCount is positive or the policy has no skip
                // limit. For example, errorCount 0 with isSkipLimited true stays on the track.
                if (owner.errorCount > 0 || !(owner.environment as PlaybackPolicy).isSkipLimited) {
                    owner.skipToNext()
                }

                owner.analytics.logTrackDisliked(track)

            }
            else -> {
                if (track.id == owner.currentTrack()?.id) {
                    owner.fromSystem = false
                    owner.updatePlaybackActions()
                    owner.player.updateFavouriteStatus(isFavourite = false, shouldAnimate = true)
                }
                owner.analytics.logSongUncollect(track.id, track.name)
            }
        }
    }
}
