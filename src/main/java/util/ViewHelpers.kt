package util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import app.loader.ImageManager
import app.notification2.ViewUtils

// View, screen and image helpers of the sign-in, subscription and artist screens.

/** Tints the drawable (e.g. a toolbar's navigation icon) with [color]. */
fun Drawable.tint(color: Int) = DrawableCompat.setTintList(DrawableCompat.wrap(this).mutate(), ColorStateList.valueOf(color))

fun View.setGone() = ViewUtils.gone(this)

fun View.setInvisible() = ViewUtils.makeInvisible(this)

fun Context.actionBarHeight(): Int = ViewUtils.toolbarHeight(this)

fun Context.getScreenWidth(): Int = ViewUtils.screenWidth(this)

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = ViewUtils.screenWidth(context)

fun getScreenHeight(context: Context): Int = ViewUtils.getScreenHeight(context)

fun getStatusBarHeight(context: Context): Int = ViewUtils.statusBarHeight(context)

/** The highest a floating view may snap to: below the status bar and the app bar. */
fun getTopBound(context: Context): Int = ViewUtils.statusBarHeight(context) + ViewUtils.toolbarHeight(context)

/** The dimension [dimenId] in pixels. */
fun getPixel(dimenId: Int, context: Context): Float = ViewUtils.dimension(dimenId, context)

/** Runs [action] once the view is laid out: at once when it already is. */
fun View.afterLayout(action: () -> Any?) = ViewUtils.afterLayout(this, action)

/** Loads the image at [url] into this view through [imageManager], sized [width] by [height]. */
fun ImageView.getImageFromUrl(imageManager: ImageManager, url: String?, width: Int, height: Int) =
    imageManager.attach(context).load(url).resize(width, height).into(this)

fun View.showKeyboard() = ViewUtils.showKeyboard(this)

/** A pending broadcast of [intent] to this app, as the SMS and media-button senders use. */
fun Context.broadcastPendingIntent(requestCode: Int, intent: android.content.Intent, flags: Int): android.app.PendingIntent =
    ViewUtils.broadcastPendingIntent(this, requestCode, intent, flags)

@JvmName("broadcastPendingIntentOf")
fun broadcastPendingIntent(context: Context, requestCode: Int, intent: android.content.Intent, flags: Int): android.app.PendingIntent =
    ViewUtils.broadcastPendingIntent(context, requestCode, intent, flags)
