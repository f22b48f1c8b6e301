/*
 * Wraps one of two kinds of player chosen by mode and sends volume, completion and preparation
 * through a branch for each mode. Modes 0 and 1 use a simple factory instance with no video
 * renderers. Mode 2 uses a player built from explicit renderers on the main looper. Each method
 * casts player again by mode, so the branch taken in init has to match the casts in getPlayer,
 * setVolume and prepareAsset. When preparing, mode 0 loads through the ring buffer alone, mode 1
 * wraps the buffer in the library's default data source factory, and mode 2 also switches to HLS
 * for ".m3u8" locations.
 */
package app.player

import com.galraro.R
import android.net.Uri
import android.os.Looper
import app.auto.browser.BaseMediaBrowser
import app.buffer.TimedRingBuffer
import com.google.android.exoplayer2.upstream.DefaultDataSource.Factory as MultiTaskHelper
import app.dispatch6.TaggedDispatcher
import app.player2.BandwidthMeter
import app.player2.ExoPlayerImpl
import app.player2.ForwardingPlayer
import app.player2.Player
import app.player2.PlayerFactory
import app.player2.Renderer
import app.player2.VideoPlayer
import app.tag.paging.DelayedAction
import app.tag.paging.TagPageLoader
import app.ui.dispatch.ContextHelper
import app.ui.dispatch.ContextServices
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.galraro.data.stream.model.MediaAsset
import com.galraro.service.music.MusicPlayerServiceImpl
import errors.IteratorErrors
import schema.ObjectSchemaBuilder
import util.LongArrayUtils
import extractor.ExtractorBuilder
import policy.LoadErrorPolicy
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import media.MediaRenderer
import selection.TrackSelector

class ModeAssetPlayer(private val context: MusicPlayerServiceImpl, val mode :Int) : ForwardingPlayer() {
    private val player : BaseMediaBrowser
    val renderers : Array<Renderer>
    init {
        // Mode 0 has no branch of its own here. It falls into else, which builds the same simple
        // instance as mode 1.
        when (mode) {
            1 -> {
                player =  PlayerFactory.newSimpleInstance(
                    context,
                    TaggedDispatcher(context, 10),
                    TrackSelector(ObjectSchemaBuilder(null)),
                    BandwidthMeter(),
                    TagPageLoader(context).build()
                )
                renderers = emptyArray()
            }
            2 -> {
                // The renderers are assigned before the player because the same array is passed to
                // the ExoPlayerImpl constructor.
                renderers =  arrayOf<Renderer>(
                    MediaRenderer(context, null, null),
                    ContextServices(context, ContextHelper.create(context))
                )
                // The main looper is passed no matter which thread constructs this object.
                player =  ExoPlayerImpl(
                    renderers,
                    TrackSelector(ObjectSchemaBuilder(DelayedAction())),
                    BandwidthMeter(),
                    DelayedAction(),
                    Looper.getMainLooper()
                )
            }
            else -> {
                player =  PlayerFactory.newSimpleInstance(
                    context,
                    TaggedDispatcher(context, 10),
                    TrackSelector(ObjectSchemaBuilder(null)),
                    BandwidthMeter(),
                    TagPageLoader(context).build()
                )
                renderers = emptyArray()
            }
        }
    }


    override fun setVolume(volume: Float) {
        when (mode) {
            1 -> {
                val p = player as VideoPlayer
                p.checkApplicationThread()
                // Clamps the value into 0..1, so 1.4 becomes 1.0 and -0.3 becomes 0.0. The
                // shadowing name makes the rest of the branch use the clamped value.
                val volume = Math.max(0.0f, Math.min(volume, 1.0f))
                // An unchanged volume skips the renderer update and all listener callbacks.
                if (p.volume != volume) {
                    p.volume = volume
                    p.sendVolumeToRenderers()
                    for (listener in p.audioListeners) {
                        listener.onVolumeChanged()
                        // The nested listener collection is expected to be empty
                        val iterator = listener.listeners.iterator()
                        // An element found here throws after that listener's onVolumeChanged has
                        // run, so listeners later in the list are not notified.
                        if (iterator.hasNext()) {
                            throw IteratorErrors.unexpectedElement(iterator)
                        }
                    }
                }
            }
            else -> {
                // Every mode other than 1 uses the base implementation.
                super.setVolume(volume)
            }
        }
    }



    override fun getPlayer(): Player {
        return when (mode) {
            // Modes 0 and 1 both hold the simple instance, so both cast it to VideoPlayer.
            0 -> {
                player as VideoPlayer
            }
            1 -> {
                player as VideoPlayer
            }
            else -> {
                player as ExoPlayerImpl
            }
        }
    }

    override fun getVideoRenderers(): Array<Renderer> {
        return renderers
    }

    override fun isCompleted(): Boolean {
        // Only mode 0 reports not completed.
        return when (mode) {
            0 -> {
                false
            }
            1 -> {
                true
            }
            else -> {
                true
            }
        }
    }

    override fun prepareAsset(mediaAsset: MediaAsset, playWhenReady: Boolean) {
        when (mode) {
            0 -> {
                val p = player as VideoPlayer
                p.setPlayWhenReady(playWhenReady)
                sessionId = mediaAsset.id
                val cacheName = LongArrayUtils.getUserAgent(context, context.getString(R.string.user_agent))
                // Mode 0 passes the ring buffer straight to the source as its data source factory.
                val d = TimedRingBuffer(cacheName)
                val extractorsFactory = ExtractorBuilder(3)
                val defaultLoadErrorHandlingPolicy = LoadErrorPolicy(2)
                val location = mediaAsset.location
                p.prepare(
                    ProgressiveMediaSource(
                        if (location != null) {
                            Uri.parse(location)
                        } else null,
                        d, extractorsFactory, defaultLoadErrorHandlingPolicy
                    )
                )
            }
            1 -> {
                val p = player as VideoPlayer
                p.setPlayWhenReady(playWhenReady)
                sessionId = mediaAsset.id
                val cacheName = LongArrayUtils.getUserAgent(context, context.getString(R.string.user_agent))
                val d = TimedRingBuffer(cacheName)

                // Mode 1 wraps the buffer in the library's default data source factory, which can
                // read local file and content URIs as well as network ones.
                val assetQueue2 = MultiTaskHelper(context, d)
                val extractorsFactory = ExtractorBuilder(3)
                val defaultLoadErrorHandlingPolicy = LoadErrorPolicy(2)
                val location = mediaAsset.location
                p.prepare(
                    ProgressiveMediaSource(
                        if (location != null) {
                            Uri.parse(location)
                        } else null,
                        assetQueue2, extractorsFactory, defaultLoadErrorHandlingPolicy
                    )
                )
            }
            else -> {
                val p = player as ExoPlayerImpl
                // In this branch the location is required, because the non-null assertion below
                // throws before any source is built if it is missing.
                p.updatePlayWhenReady(0,playWhenReady)
                sessionId = mediaAsset.id
                val cacheName = LongArrayUtils.getUserAgent(context, context.getString(R.string.user_agent))
                val d = TimedRingBuffer(cacheName)
                val assetQueue2 = MultiTaskHelper(context, d)
                // The suffix test ignores case, so "x/MASTER.M3U8" loads as HLS and any other
                // location loads progressively.
                p.prepareSource(  if (mediaAsset.location!!.endsWith(".m3u8", ignoreCase = true)){
                    HlsMediaSource.Factory(assetQueue2).createMediaSource(
                        mediaAsset.location?.let { Uri.parse(it) }
                    )
                }
                else ProgressiveMediaSource(
                    mediaAsset.location?.let { Uri.parse(it) }, assetQueue2, ExtractorBuilder(3), LoadErrorPolicy(2)
                ))
            }

        }
    }


}
