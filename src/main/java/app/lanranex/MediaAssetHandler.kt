package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import bb.c_2
import bb.f_2
import com.galraro.data.stream.model.MediaAsset
import Ya.k_2

/**
 * The int picks the branch: accept handles 0, 1 and every other value, while apply handles 3 and
 * every other value.
 */
class MediaAssetHandler(
    val owner: PlaybackController,
    val mToast: Int
) : c_2<Any>, f_2<Any, Any> {
    override fun accept(it: Any) {
        when (this.mToast) {
            0 -> {
                // Clearing the listeners empties the continuous-play list.
                this@MediaAssetHandler.owner.listeners.clear()

                val message = "--------> No more tracks for continuous play"

                Logger.debug(message)
                return
            }
            1 -> {
                // Only a logged-in user's favourite save is reported as done.
                if (this.owner.config.isUserLoggedIn) {
                    (this.owner.environment as PlaybackPolicy).userRepository.trackSaveAsFavouriteDone()
                }
                return
            }
            else -> {
                val asset = it as MediaAsset
                // The !! throws if currentAsset2 is null; all four stream fields are replaced.
                val target = this@MediaAssetHandler.owner.currentAsset2!!
                target.location = asset.location
                target.cachePath = asset.cachePath
                target.sessionId = asset.sessionId
                target.streamLocationTimestamp = asset.streamLocationTimestamp
                return
            }
        }
    }

    override fun apply(response: Any): Any =
        when (this.mToast) {
            3 -> {
                val asset = response as MediaAsset
                k_2.d(Pair(asset, if (asset.location == null || asset.location!!.startsWith("file://")) {
                    true
                } else {
                    (this.owner.environment as PlaybackPolicy).isOffline()
                }))
            }
            else -> {
                val asset = response as MediaAsset
                k_2.d(if (asset.location == null || asset.location!!.startsWith("file://")) {
                    true
                } else {
                    (this.owner.environment as PlaybackPolicy).isOffline()
                })
            }
        }
}
