// DispatchingLambda's kind 2, moved here verbatim: it pre-buffers a resolved track onto one of the old
// crossfade engine's track players (findAvailablePlayer, trackPlayers, prepare), which is left out for good.
// No project code constructs DispatchingLambda with kind 2.
package app.callbacks

import app.lanranex.PlaybackController
import app.dispatch4.Logger
import app.lanranex.TrackProductAsset
import com.galraro.data.product.model.TrackProduct
import com.galraro.data.stream.model.MediaAsset

class DispatchingLambdaOtherVersionKinds(val caseIndex: Int, val firstArg: Any?, val secondArg: Any?) : (Any?) -> Any? {

    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            // The argument is a pair of a resolved media asset and a flag. When the flag is false
            // this case does nothing.
            2 -> {
                val pair = argument as Pair<*, *>
                val mediaAsset = pair.component1() as MediaAsset
                if (pair.component2() as Boolean) {
                    val trackProduct = secondArg as TrackProduct
                    val asset = TrackProductAsset(trackProduct)
                    val controller = firstArg as PlaybackController
                    // The new asset is stored on the controller before its stream fields are
                    // copied, so the writes below go through controller.currentAsset3.
                    controller.currentAsset3 = asset
                    asset.location = mediaAsset.location
                    controller.currentAsset3!!.cachePath = mediaAsset.cachePath
                    controller.currentAsset3!!.sessionId = mediaAsset.sessionId
                    controller.currentAsset3!!.streamLocationTimestamp = mediaAsset.streamLocationTimestamp
                    controller.currentTime = 0L
                    val player = controller.player
                    val preparedAsset = controller.currentAsset3!!
                    val trackPlayer = player.findAvailablePlayer(preparedAsset)
                    val loadedAssetId = trackPlayer.assetId
                    // A player is prepared only if it holds no asset id or a different one. A
                    // player already holding this id is reused, and its buffer is kept.
                    if (loadedAssetId == null || loadedAssetId != preparedAsset.id) {
                        // The index is set before prepare, so the player being prepared becomes
                        // the current one.
                        player.currentPlayerIndex = player.trackPlayers.indexOf(trackPlayer)
                        trackPlayer.prepare(preparedAsset, false)
                    } else {
                        Logger.log("--------> Pre-buffered track already exist " + preparedAsset.id)
                        // When the pre-buffered player is reused, currentTime is set to -1 instead
                        // of the 0 set above.
                        player.controller.currentTime = -1L
                    }
                }
            }
        }
        return Unit
    }
}
