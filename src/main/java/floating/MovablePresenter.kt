package floating

import com.galraro.presentation.player.view.MovableFloatingView

/**
 * The floating radio button's presenter: the view it positions, the view that opens the radio
 * screen on a tap, and the position a drag saved, which every floating view shares.
 */
class MovablePresenter {
    lateinit var view: MovableFloatingView
    lateinit var router: MovableFloatingView

    companion object {
        /** -1 until a drag saves a position. */
        @JvmField
        var lastX = -1f

        @JvmField
        var lastY = -1f
    }
}
