/*
 * Plays an asset through a directly constructed player with two renderers, loading it as a remote
 * source over an HTTP client builder supplied by the caller. The constructor builds the renderers,
 * track selector and player once. After that, prepareAsset only sets play-when-ready, records the
 * session id and passes the whole asset to a RemoteMediaSource, which reports its events to
 * mediaSourceEventListener.
 */
package app.player

import android.os.Looper
import app.analytics.ConfigSource
import app.callbacks2.DispatchAdapter
import app.dispatch5.MultiTaskHandler
import app.player2.ExoPlayerImpl
import app.player2.ForwardingPlayer
import app.player2.Player
import app.player2.PlayerFactory
import app.player2.Renderer
import app.tag.paging.TagPageLoader
import app.ui.dispatch.ContextHelper
import app.ui.dispatch.ContextServices
import com.galraro.data.stream.model.MediaAsset
import com.galraro.service.music.MusicPlayerServiceImpl
import com.google.tunedglobal.android.exoplayer2.ext.flac.g
import extractor.ExtractorBuilder
import source.RemoteMediaSource
import media.cache.HttpBuilderHolder
import http.Provider2
import selection.TrackSelector

class LoadingAssetPlayer(
    context: MusicPlayerServiceImpl,
    val httpClientBuilder: Provider2,
    val mediaSourceEventListener : MultiTaskHandler
) : ForwardingPlayer() {
    val renderers : Array<Renderer>
    private val player : ExoPlayerImpl
    init {

        val renderers = arrayOf<Renderer>(
            ContextServices(context, ContextHelper.create(context)),
            g(null,null)
        )
        // The same array goes to the player and is returned by getVideoRenderers, so both refer to
        // the same renderer objects.
        this.renderers = renderers
        player = ExoPlayerImpl(renderers, TrackSelector(ConfigSource(21)),
            DispatchAdapter(9, 0),
            // Shared instance, created once and reused by every player
            synchronized(PlayerFactory::class.java) {
                // The check and the assignment both run inside the class lock, so concurrent
                // constructions create the loader only once.
                if (PlayerFactory.sharedDelayedAction == null) {
                    PlayerFactory.sharedDelayedAction = TagPageLoader(context).build()
                }
                PlayerFactory.sharedDelayedAction
            },
            // Falls back to the main looper when the calling thread has none
            Looper.myLooper() ?: Looper.getMainLooper()
        )
    }
    override fun getPlayer(): Player {
        return player
    }

    override fun getVideoRenderers(): Array<Renderer> {
        return renderers
    }

    /**
     * Always reports completed.
     */
    override fun isCompleted(): Boolean {
        return true
    }

    override fun prepareAsset(mediaAsset: MediaAsset, playWhenReady: Boolean) {
        val player = player
        player.updatePlayWhenReady(0, playWhenReady)
        sessionId = mediaAsset.id
        // A new holder wraps the injected builder on each call. The location is not checked here
        // because the source receives the full asset.
        val factory = HttpBuilderHolder(httpClientBuilder)
        player.prepareSource(
            RemoteMediaSource(
                mediaAsset,
                factory,
                ExtractorBuilder(3),
               mediaSourceEventListener
            )
        )

    }
}
