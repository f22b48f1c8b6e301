/*
 * Receives library broadcasts for LibraryView, with the caseIndex fixed at construction choosing
 * how each intent is handled. Case 0 passes an updated playlist to the view, and case 1 zeroes the
 * presenter's last refresh time. Case 2 moves one favourite counter text up or down by one, and
 * any other index copies playlist edit extras into the view's pending fields.
 */
package app.home2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.callbacks.IntentExtras
import com.galraro.R
import com.galraro.data.playlist.model.Playlist

/**
 * Broadcast receivers registered by [LibraryView]; [caseIndex] selects the receiver.
 */
class PlaylistUpdateReceiver2(private val view: LibraryView,
    private val caseIndex: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (caseIndex) {
            0 -> {
                // From API 33 the playlist comes through IntentExtras, while older releases read
                // the deprecated parcelable extra directly; a missing extra leaves the view
                // untouched.
                val updatedPlaylist: Playlist? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    IntentExtras.getUpdatedPlaylist(intent) as Playlist?
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra("updated_playlist")
                }
                updatedPlaylist?.let {
                    view.updatePlaylist(it)
                }
            }
            1 -> {
                view.presenter.lastRefreshTime = 0L
            }
            2 -> {
                val countTypeName = intent.getStringExtra("update_count_type")
                // A missing type name gives null and no counter changes, but a name that matches
                // no ContentKind makes valueOf throw IllegalArgumentException.
                val countType = countTypeName?.let { ContentKind.valueOf(it) }
                val isAdd = intent.getBooleanExtra("is_add_count", false)
                
                val textView = when (countType) {
                    ContentKind.TRACK -> view.binding.tvFavouritedSongCount
                    ContentKind.ALBUM -> view.binding.tvFavouritedAlbumCount
                    ContentKind.ARTIST -> view.binding.tvFollowedArtistCount
                    ContentKind.STATION -> view.binding.tvFavouritedStationCount
                    ContentKind.PLAYLIST -> view.binding.tvFavouritedPlaylistCount
                    ContentKind.PODCAST -> view.binding.tvFavouritedPodcastCount
                    ContentKind.AUDIOBOOK -> view.binding.tvFavouritedAudiobookCount
                    ContentKind.VIDEO -> view.binding.tvFavouritedVideoCount
                    else -> null
                }
                
                // The number is read by dropping the text's first and last character, so "(5)"
                // reads as 5 and becomes 6 on add or 4 on remove; text that does not parse counts
                // as 0.
                textView?.takeIf { it.text.isNotEmpty() }?.let { tv ->
                    val currentCount = tv.text.subSequence(1, tv.text.lastIndex).toString()
                        .toIntOrNull() ?: 0
                    val newCount = if (isAdd) currentCount + 1 else currentCount - 1
                    // A removal from 0 would give -1, so in that case the text is left as it is.
                    if (newCount >= 0) {
                        tv.text = context.getString(R.string.counting, newCount)
                    }
                }
            }
            else -> intent?.let {
                // Each extra defaults to the current field value, so an extra left out of the
                // intent keeps what was stored, and the cover and name are replaced only when
                // present.
                view.pendingProductId = it.getIntExtra("playlist_update_id", view.pendingProductId)
                view.removalMode = it.getBooleanExtra("playlist_update_is_deletion", view.removalMode)
                it.getStringExtra("playlist_update_updated_cover")?.let { cover ->
                    view.pendingCoverImage = cover
                }
                it.getStringExtra("playlist_update_updated_name")?.let { name ->
                    view.pendingName = name
                }
                view.pendingTrackCount =
                    it.getIntExtra("playlist_update_updated_count", view.pendingTrackCount)
                view.pendingDuration =
                    it.getIntExtra("playlist_update_updated_duration",
                        view.pendingDuration)
            }
        }
    }
}
