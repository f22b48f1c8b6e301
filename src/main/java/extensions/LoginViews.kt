package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import app.notification2.ViewUtils
import kotlin.reflect.KClass

// View and window helpers of the login selection screens.

/** Shows the view when [visible] holds, else removes it from the layout. */
fun View.isVisibleOrGone(visible: Boolean) = ViewUtils.showIf(this, visible)

/** Shows the view, then runs [onShown]. */
fun View.visibilityVisibleOrGone(onShown: (() -> Any?)?) = ViewUtils.show(this, onShown)

/** Removes the view from the layout, then runs [onGone]. */
fun View.visibilityGoneOrVisible(onGone: (() -> Any?)?) = ViewUtils.gone(this, onGone)

/** Hides the view while keeping its place, so a progress bar can stand where it was. */
fun View.disableView() = ViewUtils.makeInvisible(this)

/** Runs [onLaidOut] once the header image is laid out, to size it against the measured screen. */
fun View.setupHeaderImage(onLaidOut: () -> Any?) = ViewUtils.afterLayout(this, onLaidOut)

fun Window.applyWindowFlag(flags: Int) = addFlags(flags)

fun Window.applySystemUiFlag(flags: Int) {
    decorView.systemUiVisibility = decorView.systemUiVisibility or flags
}

/** The float value of the dimension resource [dimenId]. */
fun resolveFloat(dimenId: Int, context: Context): Float = ResourcesCompat.getFloat(context.resources, dimenId)

/** Starts [target] through [launcher] with the [extras], so its result comes back there. */
fun Activity.startForResult(target: KClass<out Activity>, launcher: ActivityResultLauncher<Intent>,
                            extras: () -> Array<Pair<String, Any?>>) =
    ViewUtils.launchForResult(this, target, launcher) { intent -> ViewUtils.putExtras(intent, *extras()) }

fun getStatusBarHeight(context: Context): Int = ViewUtils.statusBarHeight(context)

/** The OAuth error in the body of this failed request, if it is one. */
fun Throwable.asOAuthError() = ViewUtils.parseOAuthError(this)

/** The field's text as a String. */
fun android.widget.TextView.textValue(): String = text.toString()

/** One request, answered on the main thread, that a later observer (after a pause) shares instead of sending it again. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.cacheResult(): io.reactivex.rxjava3.core.Single<T> =
    observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).cache()

/** Observes the request: [onSuccess] gets its result, [onError] its failure. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.observe(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?) =
    ViewUtils.subscribe(this, onSuccess, onError)

/** Subscribes to the request: [onSuccess] gets its result, [onError] its failure. */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.subscribeNthItems(onSuccess: (T) -> Any?, onError: (Throwable) -> Any?) =
    ViewUtils.subscribe(this, onSuccess, onError)

/** Shows the view when [visible] holds; otherwise removes it and runs [onHidden]. */
fun View.updateVisibility(visible: Boolean, onHidden: (() -> Any?)? = null) =
    if (visible) ViewUtils.show(this) else ViewUtils.gone(this, onHidden)

/** Makes the field take one e-mail address. */
fun android.widget.EditText.setupEmailField() {
    inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    isSingleLine = true
}

/** Shows [text], such as a server's error description, as a short toast. */
fun Context.showText(text: String) = ViewUtils.showToast(this, text)

/** Opens [uri] as a link from this context. */
fun Context.openUrl(uri: android.net.Uri) = ViewUtils.openLink(this, uri.toString())
