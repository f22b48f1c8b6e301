// ProductActionDispatcher's actions 8, 9 and 12 to 15, moved here verbatim: they were written
// against other versions' dialog action and the model classes' artist-label helpers, which this
// version lacks, and no code here constructs these actions.
package app.callbacks

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.galraro.data.album.model.Release
import com.galraro.data.artist.model.Artist
import com.galraro.data.artist.model.ArtistInfo
import com.galraro.data.search.model.AlbumSearchResult
import com.galraro.data.search.model.TrackSearchResult
import com.galraro.data.station.model.LikedTrack
import com.galraro.data.track.model.Track

/**
 * Callback keyed by actionId with context passed to each formatter; cases 9 and 12 to 15 return
 * the formatted value, while 8 and any other id return Unit.
 */
class ProductActionDispatcherOtherVersionKinds(val context: Context, val actionId: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (actionId) {
            8 -> {
                // Case 8 only configures the given builder: title, message, a positive button
                // wired to ContextDialogAction kind 13, and a negative button with no listener,
                // which just closes the dialog.
                val alertBuilder = value as AlertDialog.Builder
                alertBuilder.setTitle(2131952143)
                alertBuilder.setMessage(2131952142)
                val onClickListener = ContextDialogAction(context, 13)
                alertBuilder.setPositiveButton(2131951866, onClickListener)
                alertBuilder.setNegativeButton(2131951978, null)
                return Unit
            }
            9 -> {
                val artistInfo = value as ArtistInfo
                return Release.formatArtistInfo(context, artistInfo)
            }
            12 -> {
                // Cases 12 and 13 take the same Artist but format it through different helpers,
                // AlbumSearchResult and TrackSearchResult, so the label depends on which id the
                // caller chose.
                val artist = value as Artist
                return AlbumSearchResult.artistDisplayName(context, artist)
            }
            13 -> {
                val artist2 = value as Artist
                return TrackSearchResult.artistDisplayName(context, artist2)
            }
            14 -> {
                val artist3 = value as Artist
                return LikedTrack.joinArtistNames(context, artist3)
            }
            15 -> {
                val artistInfo2 = value as ArtistInfo
                return Track.describeArtistInfo(context, artistInfo2)
            }
        }
        return Unit
    }
}
