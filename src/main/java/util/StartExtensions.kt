package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import app.notification2.ViewUtils
import kotlin.reflect.KClass

/** Starts [target] with the intent that [configure] fills in; [finish] closes this activity. */
fun Context.startActivity(target: KClass<out Activity>, finish: Boolean = false, configure: Intent.() -> Unit = {}) =
    ViewUtils.launchActivity(this, target, finish, { intent: Intent -> intent.configure() })

/** Shows the view when [visible] (then runs [onShown]), else removes it from the layout. */
fun View.toggleVisibility(visible: Boolean, onShown: (() -> Unit)? = null) =
    if (visible) ViewUtils.show(this, onShown) else ViewUtils.hide(this)
