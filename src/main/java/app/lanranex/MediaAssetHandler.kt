/*
 * Provides accept and apply callbacks for a PlaybackController, with mToast selecting the branch.
 * accept clears the listeners when continuous play runs out, marks the save-as-favourite step done
 * for a logged-in user, or copies stream fields from a MediaAsset into currentAsset2. apply
 * derives an offline flag from an asset's location and wraps it in a Single, with or without the
 * asset.
 */
package app.lanranex

import app.dispatch4.Logger
import app.mapping.PlaybackPolicy
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import com.galraro.data.stream.model.MediaAsset
import io.reactivex.rxjava3.core.Single

class MediaAssetHandler(
    val owner: PlaybackController,
    val mToast: Int
) : Consumer<Any>, Function<Any, Any> {
    override fun accept(it: Any) {
        when (this.mToast) {
            0 -> {
                // The incoming value is ignored in this branch.
                this@MediaAssetHandler.owner.listeners.clear()

                val message = "--------> No more tracks for continuous play"

                Logger.debug(message)
                return
            }
            1 -> {
                if (this.owner.config.isUserLoggedIn) {
                    (this.owner.environment as PlaybackPolicy).userRepository.trackSaveAsFavouriteDone()
                }
                return
            }
            else -> {
                val asset = it as MediaAsset
                // The !! throws NullPointerException if no current asset is set.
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
            // Mode 3 pairs the asset with its flag so both travel downstream; every other mode,
            // including 0 and 1, emits the flag alone.
            3 -> {
                val asset = response as MediaAsset
                Single.just(Pair(asset, if (asset.location == null || asset.location!!.startsWith("file://")) {
                    true
                } else {
                    (this.owner.environment as PlaybackPolicy).isOffline()
                }))
            }
            else -> {
                val asset = response as MediaAsset
                Single.just(if (asset.location == null || asset.location!!.startsWith("file://")) {
                    true
                } else {
                    (this.owner.environment as PlaybackPolicy).isOffline()
                })
            }
        }
}
