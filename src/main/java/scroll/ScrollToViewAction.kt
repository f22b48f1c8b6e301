package scroll

import android.view.View
import com.galraro.presentation.player.view.PlayerSettingActivity

/**
 * Runs once the player settings' scroll container is laid out: scrolls it so that [target], the
 * section the screen was opened for, is at the top. A null target leaves the scroll as it is.
 */
class ScrollToViewAction(val kind: Int, private val target: View?, private val activity: PlayerSettingActivity) : () -> Any? {
    override fun invoke(): Any? {
        if (target != null) activity.viewBinding().nsvContentContainer.smoothScrollTo(0, target.top)
        return Unit
    }
}
