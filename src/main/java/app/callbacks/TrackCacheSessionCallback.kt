/*
 * Keeps the artist view's track list in step with a media controller. Metadata changes scroll the
 * fragment to the playing track, and a track-loaded session event flags matching rows in the
 * popular tracks list as cached. Both paths act only through the fragment passed in.
 */
package app.callbacks

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import extensions.getTrackIdFromMetadata
import extensions.isCurrentTrackMetadata
import app.tracklist.TrackAdapter
import com.galraro.data.track.model.Track

class TrackCacheSessionCallback(private val fragment: ArtistOverviewView) : MediaControllerCompat.Callback() {

    override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
        if (metadata != null && isCurrentTrackMetadata(metadata)) return
        val trackId = metadata?.let { getTrackIdFromMetadata(it) }
        // A null metadata still reaches scrollToTrack, with a null id.
        fragment.scrollToTrack(trackId)
    }

    override fun onSessionEvent(event: String?, extras: Bundle?) {
        if ("track_product_loaded" == event) {
            val isEpisode = extras?.getBoolean("extra_is_episode") ?: false
            val isAudiobookChapter = extras?.getBoolean("extra_is_audiobook_chapter") ?: false

            if (isEpisode || isAudiobookChapter) return

            // The event is dropped only when extras is null; if the key is missing, getInt yields
            // 0 rather than null.
            val trackId = extras?.getInt("extra_track_product_id") ?: return
            // The cast throws if the list uses any adapter other than TrackAdapter.
            val adapter = fragment.binding.popularTracksList.adapter as TrackAdapter
            // Mark the loaded track as cached and refresh its row
            adapter.items.forEachIndexed { index, item ->
                val track = item as? Track
                if (track != null && track.id == trackId) {
                    val trackModel = item as? Track
                    if (trackModel != null && !trackModel.isCached) {
                        (item as Track).isCached = true
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
