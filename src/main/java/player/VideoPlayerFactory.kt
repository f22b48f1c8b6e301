/*
 * Builds a new ExoPlayer from the given renderers factory, setting the given track selector, load
 * control and bandwidth meter on its builder before building.
 */
package player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.BandwidthMeter

/** Builds the video screens' player from the parts they choose. */
object VideoPlayerFactory {
    /**
     * Lets Java callers call VideoPlayerFactory.create without going through INSTANCE.
     */
    @JvmStatic
    fun create(
        context: Context,
        renderersFactory: RenderersFactory,
        trackSelector: TrackSelector,
        loadControl: LoadControl,
        bandwidthMeter: BandwidthMeter
    ): ExoPlayer = ExoPlayer.Builder(context, renderersFactory)
        .setTrackSelector(trackSelector)
        .setLoadControl(loadControl)
        .setBandwidthMeter(bandwidthMeter)
        .build()
}
