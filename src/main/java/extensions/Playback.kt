@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package extensions

import com.galraro.data.stream.model.MediaAsset
import com.galraro.service.music.MusicPlayerServiceImpl
import com.google.android.exoplayer2.MediaItem

/** Prepares [asset]'s stream and plays it when [play] is set; otherwise it waits paused. */
fun MusicPlayerServiceImpl.playAsset(asset: MediaAsset, play: Boolean = true) {
    exoPlayer.setMediaItem(MediaItem.Builder().setMediaId(asset.id.toString()).setUri(asset.location!!).build())
    exoPlayer.prepare()
    exoPlayer.playWhenReady = play
    if (play) requestAudioFocus()
    updateMetadata()
}

/** Makes the service's media session the active one before a new source plays. */
fun MusicPlayerServiceImpl.prepareForPlayback(autoConnected: Boolean) {
    mediaSession.isActive = true
}
