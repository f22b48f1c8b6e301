package app.notification2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

// The web view screens' helpers, in the forms they call.

/** Shows the loading indicator. */
fun View.showProgress() = ViewUtils.show(this, null)

/** Hides the loading indicator. */
fun View.hideProgress() = ViewUtils.hide(this, null)

/** Opens [uri] in the app that handles it. */
fun Context.openUrl(uri: Uri) = openLink(uri.toString())

fun Intent.addPairExtra(vararg extras: Pair<String, Any?>): Intent = ViewUtils.putExtras(this, *extras)

/**
 * Starts [intent]; nothing happens when no app handles it. The app's own events (an action of the app and no
 * screen, as the routing web page's DEEPLINK) go as its broadcasts, which BaseActivity receives.
 */
fun Context.startActivitySafely(intent: Intent) =
    if (intent.component == null && intent.action?.startsWith("com.galraro.android.") == true) ViewUtils.sendBroadcastIntent(this, intent)
    else ViewUtils.startActivitySafely(this, intent)
