package app.notification2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.reflect.KClass

// The helpers of the sign-in, profile, onboarding and premium screens, in the forms they call.

fun longToast2(messageId: Int, context: Context, duration: Int) = ViewUtils.showToast(messageId, context, duration)

fun Context.shortToast(mask: Int, message: CharSequence?) = ViewUtils.showToast(this, message)

/** Closes the screen. */
fun Activity.finishScreen() = finish()

/** Shows the row when [visible] holds, else removes it; a row with [onClick] runs it when tapped. */
fun View.setRowState(visible: Boolean, onClick: (() -> Any?)? = null) {
    ViewUtils.showIf(this, visible)
    if (onClick != null) ViewUtils.setClickAction(this, onClick)
}

/** Runs [action] once the view is laid out: at once when it already is. */
fun View.runWhenLaidOut(action: () -> Any?) = ViewUtils.afterLayout(this, action)

fun TextView.textString(): String = text.toString()

fun View.isVisible(): Boolean = ViewUtils.isVisible(this)

fun View.setInsetsListener(listener: (View, WindowInsetsCompat) -> WindowInsetsCompat) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> listener(view, insets) }

/**
 * One request that later subscribers share: it runs once and its result is replayed to each on the
 * main thread, where their handlers update the screen.
 */
fun <T : Any> Single<T>.shareObservable(): Single<T> = ViewUtils.observeOnMain(this).cache()

fun <T : Any> Single<T>.subscribeByTo(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)

fun <T : Any> Single<T>.bind(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?): Disposable =
    ViewUtils.subscribe(this, onSuccess, onError)

/** Starts [target] with the intent that [configure] fills in; [finish] closes the activity of [context]. */
fun startNew(context: Context, target: KClass<out Activity>, finish: Boolean, configure: (Intent) -> Any?) =
    ViewUtils.launchActivity(context, target, finish, configure)

/** Opens [uri] in the app that handles it (the browser for a web page). */
fun openUri(context: Context, uri: Uri) = ViewUtils.openLink(context, uri.toString())

fun openUrl(context: Context, mask: Int, url: String) = ViewUtils.openLink(context, url)

/** The left system-bar and cutout inset of the window that shows [context], so content clears it. */
fun horizontalInsetStart(context: Context): Int = windowInsets(context)?.left ?: 0

/** The right system-bar and cutout inset of the window that shows [context]. */
fun horizontalInsetEnd(context: Context): Int = windowInsets(context)?.right ?: 0

private fun windowInsets(context: Context) = ViewUtils.findActivity(context)?.window?.decorView
    ?.let { ViewCompat.getRootWindowInsets(it) }
    ?.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

/**
 * The same shared request as [shareObservable], run off the main thread with its result handed to
 * the main thread, where its subscribers update their views: later subscribers get the one result.
 */
fun <T : Any> Single<T>.cached(): Single<T> = ViewUtils.applySchedulers(this).cache()

/** The OAuth error in the body of this failed request, if it is one. */
fun Throwable.parseOAuthError() = ViewUtils.parseOAuthError(this)

/** Tints the drawable (e.g. a toolbar's navigation icon) with [color]. */
fun android.graphics.drawable.Drawable.tint(color: Int) =
    androidx.core.graphics.drawable.DrawableCompat.setTint(androidx.core.graphics.drawable.DrawableCompat.wrap(this).mutate(), color)

fun Context.displayWidth(): Int = ViewUtils.screenWidth(this)

fun Context.displayHeight(): Int = ViewUtils.getScreenHeight(this)

/** Applies the window insets to the view through [apply], which gets the view's initial padding. */
fun View.attachCallback(apply: (View, WindowInsetsCompat, InitialPadding) -> Any?) = ViewUtils.applyInsets(this, apply)

/** The activity this context is or wraps, or null. */
fun Context.findActivity(): Activity? = ViewUtils.findActivity(this)

/** The text of [translations] in the app's language, or null when it has none. */
fun Context.localize(translations: List<com.galraro.data.util.LocalisedString>?): String? = ViewUtils.localise(this, translations)

/** [visibleIf] in the form that passes the defaults' mask. */
fun View.visibleIf(condition: Boolean, onVisible: (() -> Any?)?, mask: Int) = ViewUtils.visibleIf(this, condition, onVisible)

// The forms the premium popup calls its helpers in.

fun toast(messageId: Int, context: Context, duration: Int) = ViewUtils.showToast(messageId, context, duration)

fun launchActivity(context: Context, target: KClass<out Activity>) = ViewUtils.launchActivity(context, target)

fun dpToPx(resources: android.content.res.Resources, dp: Int): Int = ViewUtils.dpToPx(resources, dp)

fun onClick(view: View, action: (View) -> Any?) = view.setOnClickListener { action(it) }

fun launchActivity(context: Context, target: KClass<out Activity>, configure: (Intent) -> Any?, mask: Int) =
    ViewUtils.launchActivity(context, target, false, configure)
