package navigation

import android.content.Intent
import com.galraro.presentation.main.view.LandingActivity

/**
 * Sets up the intent that a bottom navigation tab opens. Every kind marks it as coming from the
 * bottom navigation; 20, 21 and 22 (home, live, browse) also pick the landing screen's home,
 * connect or my-music tab, while 23 and 24 (downloads, search) open their screen as it is.
 */
class IntentSetup(val kind: Int) : (Intent) -> Any? {
    override fun invoke(intent: Intent): Any? {
        intent.putExtra("from_bottom_navigation", true)
        when (kind) {
            20 -> intent.putExtra(LandingActivity.SHOW_HOME_TAB, true)
            21 -> intent.putExtra(LandingActivity.SHOW_CONNECT_TAB, true)
            22 -> intent.putExtra(LandingActivity.SHOW_MY_MUSIC_TAB, true)
        }
        return Unit
    }
}
