package app.notification2

import android.content.Context

// Screen measures in the forms the reward screens call them.

/** The display's width in pixels. */
fun screenWidth(context: Context): Int = ViewUtils.screenWidth(context)

/** The navigation bar's height in pixels, or 0 when the device shows none. */
fun getNavigationBarHeight(context: Context): Int = ViewUtils.navigationBarHeight(context)

// The feed, follow and home lists' forms.

/** Shows the view (then runs [onShown]) when [visible] holds, else removes it. */
fun android.view.View.showOrHide(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)

fun android.view.View.setVisibleOrGone(visible: Boolean, onShown: (() -> Any?)? = null) = ViewUtils.showIf(this, visible, onShown)

/** The translation to show in the app's language, or null when there is none. */
fun Context.getLocalisedText(names: List<com.galraro.data.util.LocalisedString>?): String? = ViewUtils.getLocalisedText(this, names)

fun Context.localise(names: List<com.galraro.data.util.LocalisedString>?): String? = ViewUtils.localise(this, names)

/** A toast with the text of [messageId]. */
fun showToastRes(messageId: Int, context: Context, duration: Int) = ViewUtils.showToast(messageId, context, duration)

fun showToastRes(messageId: Int, view: android.view.View, duration: Int) = ViewUtils.showToast(messageId, view, duration)
