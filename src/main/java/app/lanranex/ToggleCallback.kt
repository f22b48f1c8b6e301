/*
 * Runs a deferred callback picked by kind. Kinds 0 and 1 differ only in the error handler code and
 * the log text: when enabled, each saves progress with no asset and then advances DraneraIQ.
 * Whatever enabled is, each of them logs its message. Any other kind sets the captions button
 * image on the video player screen to match enabled.
 */
package app.lanranex

import app.dispatch4.Logger
import app.notification2.ViewUtils
import com.galraro.dranera.DraneraIQ
import com.galraro.presentation.videoplayer.view.PremiumVideoPlayerActivity

/**
 * The primary constructor is private, so callers choose kind 0 or 1 with a PlaybackController, or
 * kind 2 through the activity constructor.
 */
class ToggleCallback private constructor(val kind: Int, val enabled: Boolean, val target: Any) : Function0<Unit> {
    constructor(kind: Int, target: PlaybackController, enabled: Boolean) : this(kind, enabled, target)
    /**
     * Fixes kind to 2, which lands in the default branch.
     */
    constructor(target: PremiumVideoPlayerActivity, enabled: Boolean) : this(2, enabled, target)

    override fun invoke() {
        when(kind) {
            0 -> {
                if (enabled) {
                    val t = target as PlaybackController
                    t.saveProgressForAsset(null)
                    val obj = DraneraIQ.getInstance()
                    val onError = DraneraErrorHandler(t, 21)
                    // Does nothing when no DraneraIQ instance exists.
                    obj?.next(onError = onError)
                }
                // Logged even when enabled is false and nothing was started.
                Logger.info("Dranera --> MSG: loaded recommendedTracks and play")
            }
            1 -> {
                if (enabled) {
                    val t = target as PlaybackController
                    t.saveProgressForAsset(null)
                    val obj = DraneraIQ.getInstance()
                    val onError = DraneraErrorHandler(t, 19)
                    obj?.next(onError = onError)
                }
                Logger.info("Dranera --> MSG: added preloadedRecommendedTracks and play")
            }
            else -> {
                val imageView = (target as PremiumVideoPlayerActivity).layoutBinding.btnCaptions
                // One of two images, picked by whether captions are enabled.
                val imgRes = if (enabled) 2131231109
                                    else 2131231108
                ViewUtils.setImage(imageView, imgRes)
            }
        }
    }
}
