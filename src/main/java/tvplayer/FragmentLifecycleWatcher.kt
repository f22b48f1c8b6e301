package tvplayer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.galraro.presentation.tv.player.view.TvPlayerActivity

/** Takes the TV player's controls fragment once its view is made, and runs what waited for it. */
class FragmentLifecycleWatcher(private val activity: TvPlayerActivity) : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        if (f !is TvPlayerFragment) return
        activity.playerFragment = f
        val waiting = ArrayList(activity.pendingActions)
        activity.pendingActions.clear()
        waiting.forEach { it() }
    }
}
