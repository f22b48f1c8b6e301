package app.extensions

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.notification2.ViewUtils
import android.content.Context
import app.base.BaseActivity
import com.galraro.presentation.fenririx.view.FenriRixLandingActivity
import com.galraro.presentation.main.view.LandingActivity
import kotlin.reflect.KClass

// Where a screen's toolbar home item leads: back to the main screen, which the intent's
// return_home extras reset to its start.

/** The main screen: the family-profile landing when it is open, else the landing screen. */
fun Activity.secondaryMenuTarget(): KClass<out Activity> =
    if (BaseActivity.activityStack.any { it.name.contains("FenriRixLandingActivity") }) FenriRixLandingActivity::class
    else LandingActivity::class

/** Starts [target] through [launcher] with the extras [configure] puts, so its result comes back there; [finish] closes this screen. */
fun Activity.launchActivity(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>, finish: Boolean, configure: (Intent) -> Any?) =
    ViewUtils.launchForResultWith(this, target, launcher, finish, configure)
/** As above without closing this screen; [mask] is the unused defaults mask of the call site. */
fun Activity.launchActivity(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>, configure: (Intent) -> Any?, mask: Int) =
    ViewUtils.launchForResult(this, target, launcher, configure)
/** The home item shows once more than one screen lies past the landing screen, so back alone would not reach it. */
fun Activity.hasSecondaryMenu(): Boolean {
    val landingIndex = BaseActivity.activityStack.indexOfLast { it.name.contains("LandingActivity") }
    return landingIndex != -1 && BaseActivity.activityStack.size - landingIndex > 2
}

/** Starts [target] through [launcher], so its result comes back there (a view's context is its screen). */
fun Context.launchForResult(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>) =
    launcher.launch(Intent(this, target.java))

/** Starts [target] through [launcher] with the intent [configure] fills in, so its result comes back there; [finish] closes this screen. */
fun Context.startForResult(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>, finish: Boolean, configure: (Intent) -> Any?) {
    val intent = Intent(this, target.java)
    configure(intent)
    launcher.launch(intent)
    if (finish) (this as? Activity)?.finish()
}

/** Shows the drawable [resId] in this view, or clears it for null. */
fun android.widget.ImageView.setImage(resId: Int?) = ViewUtils.setImage(this, resId)
