package navigation

import android.app.Activity
import android.content.Intent
import com.galraro.presentation.tv.initialisation.view.TvSplashActivity

/** The TV screens' way back to the start: the TV app starts again from its start screen. */
object Navigator {

    fun restart(activity: Activity) {
        activity.startActivity(Intent(activity, TvSplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
