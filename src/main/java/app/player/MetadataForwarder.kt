/*
 * Passes each metadata event from the player to the owning HlsAssetPlayer's metadataListener
 * unchanged.
 */
package app.player

import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput as MetadataReceiver

class MetadataForwarder(private val player: HlsAssetPlayer) : MetadataReceiver {
    override fun onMetadata(metadata: Metadata) {
        player.metadataListener.invoke(metadata)
    }
}
