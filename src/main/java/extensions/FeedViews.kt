package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.notification2.ViewUtils

// The feed screens' helpers, in the forms they call.

/** Hands each insets pass to [apply] with the view's padding from before the first pass. */
fun View.applyInsetsCompat(apply: (Any?, Any?, Any?) -> Any?) =
    ViewUtils.applyInsets(this) { view, insets, initial -> apply(view, insets, initial) }

/** Shows [message] in a long toast. */
fun Context.showToastLong(message: CharSequence) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()

/** Starts activity [T] from this context with the intent that [configure] fills in. */
inline fun <reified T : Activity> Context.startActivityFrom(configure: Intent.() -> Unit) =
    startActivity(Intent(this, T::class.java).apply(configure))

/** Styles the feed's "see all" label from the app config. */
fun android.widget.TextView.bindSeeAll(config: adex.config.AppConfig) = ViewUtils.applySeeAllStyle(this, config)
