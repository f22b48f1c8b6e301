// DispatchRunnable's kinds 19 and 20, moved here verbatim: they were written against other
// versions' user-state receiver registrar (with a timeout emitter) and playlist syncer, which this
// version lacks, and no code here constructs these kinds.
package app.dispatch2

import com.galraro.data.playlist.PlaylistSyncer
import com.galraro.data.user.ReceiverRegistrar
import com.galraro.data.user.UserStateReceiver
import playlists.PlaylistListener
import playlists.PlaylistPayload
import playlists.PlaylistSource
import reactive.TimeoutEmitter

class DispatchRunnableOtherVersionKinds(
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            19 -> {
                (target as ReceiverRegistrar).context.unregisterReceiver(payload as UserStateReceiver)
                val emitter = extra as TimeoutEmitter
                // The receiver is always unregistered, but the timeout error is sent only to an
                // emitter that is not yet disposed.
                if (!emitter.isDisposed()) {
                    emitter.onError(IllegalStateException("time out"))
                }
                return
            }
            20 -> {
                val syncer = target as PlaylistSyncer
                val playlist = extra as PlaylistPayload
                (payload as PlaylistListener).onPlaylistChanged(syncer.source as PlaylistSource, playlist)
                return
            }
        }
    }
}
