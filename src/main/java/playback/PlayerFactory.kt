@file:Suppress("DEPRECATION") // ExoPlayer 2.19.x marks every class @Deprecated

package playback

import android.content.Context
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter

// The TV player's players, under the names its screen calls them by.

/** What the TV player's transport keys act on: whichever of its players plays now. */
typealias MediaPlayback = Player

/** The TV player's video (and karaoke) player. */
typealias VideoPlayer = ExoPlayer

/** How much the TV player buffers: ExoPlayer's defaults. */
typealias BufferSettings = DefaultLoadControl

object PlayerFactory {
    /** A player of [renderersFactory]'s renderers whose tracks [trackSelector] picks. */
    fun create(context: Context, renderersFactory: RenderersFactory, trackSelector: TrackSelector,
               loadControl: DefaultLoadControl, bandwidthMeter: BandwidthMeter): ExoPlayer =
        ExoPlayer.Builder(context, renderersFactory)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .setBandwidthMeter(bandwidthMeter)
            .build()
}
