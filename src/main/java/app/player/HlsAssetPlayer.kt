/*
 * Plays a media asset through a simple player instance, choosing HLS or progressive loading from
 * the asset's location and optionally adding a session header to its requests. The player is built
 * once, when the instance is created. It registers a MetadataForwarder, which passes timed
 * metadata to metadataListener, and a TaskHolder2 listener. Each prepareAsset call builds a fresh
 * data source factory from the configured user agent, so a session header applies only to that
 * asset's requests.
 */
package app.player

import com.galraro.R
import android.net.Uri
import app.buffer.TimedRingBuffer
import app.dispatch4.DispatchHolder
import app.dispatch4.TaskHolder2
import app.dispatch6.TaggedDispatcher
import app.player2.BandwidthMeter
import app.player2.ForwardingPlayer
import app.player2.Player
import app.player2.PlayerFactory
import app.player2.Renderer
import app.player2.VideoPlayer
import app.player3.PlayerEventAction
import app.tag.paging.TagPageLoader
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.galraro.data.stream.model.MediaAsset
import com.galraro.service.music.MusicPlayerServiceImpl
import schema.ObjectSchemaBuilder
import util.LongArrayUtils
import extractor.ExtractorBuilder
import policy.LoadErrorPolicy
import java.util.HashMap
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import selection.TrackSelector

class HlsAssetPlayer(
    val context: MusicPlayerServiceImpl,
    val metadataListener: PlayerEventAction
) : ForwardingPlayer() {
    /**
     * Empty, so getVideoRenderers reports no video renderers for this player.
     */
    val renderers = arrayOf<Renderer>()
    private val player: VideoPlayer =
        PlayerFactory.newSimpleInstance(
            context,
            TaggedDispatcher(context, 10),
            TrackSelector(ObjectSchemaBuilder(null)),
            BandwidthMeter(),
            TagPageLoader(context).build()
        ).also { p ->
            p.metadataOutputs.add(MetadataForwarder(this))
            p.addListener(TaskHolder2(this))
        }

    override fun getPlayer(): Player {
        return player
    }

    override fun getVideoRenderers(): Array<Renderer> {
        return renderers
    }

    /**
     * Always reports not completed, unlike the other two players.
     */
    override fun isCompleted(): Boolean {
        return false
    }

    override fun prepareAsset(mediaAsset: MediaAsset, playWhenReady: Boolean) {
        // An asset without a location is ignored entirely, and play-when-ready and sessionId keep
        // their previous values.
        if (mediaAsset.location == null) return
        val player = player
        player.setPlayWhenReady(playWhenReady)
        this.sessionId = mediaAsset.id
        val dataSourceFactory = TimedRingBuffer(
            LongArrayUtils.getUserAgent(context, context.getString(R.string.user_agent))
        )
        mediaAsset.sessionId?.let {
            // Drop the cached snapshot and add the session header under the properties' lock
            val requestProperties = dataSourceFactory.requestProperties as DispatchHolder
            // Both updates happen under one lock, so code that locks the same holder sees either
            // both changes or neither.
            synchronized(requestProperties) {
                requestProperties.snapshot = null
                (requestProperties.properties as HashMap<String, String>).put("session_id", it)
            }
        }
        val source: MediaSource = mediaAsset.location!!.let {
            // The suffix test ignores case, so "live/Index.M3U8" loads as HLS, while "track.mp3"
            // or "a.m3u8?x=1" loads progressively.
            if (it.endsWith(".m3u8", ignoreCase = true)) {
                HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(it))
            } else {
                ProgressiveMediaSource(
                    Uri.parse(it),
                    dataSourceFactory,
                    ExtractorBuilder(3),
                    LoadErrorPolicy(2)
                )
            }
        }
        // Hands the new source to the player; playback begins once it is ready only if
        // playWhenReady was true.
        player.prepare(source)
    }


}
