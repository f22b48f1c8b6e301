package util

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import app.notification2.InitialPadding
import app.notification2.ViewUtils

// Window insets of the search and artist screens' lists.

/** Hands every window-insets dispatch to [apply] with the padding the view started with. */
fun View.applyInsets(apply: (View, WindowInsetsCompat, InitialPadding) -> Any?) = ViewUtils.applyInsets(this, apply)

/** Hands [apply] the system bars' insets of every dispatch. */
@JvmName("applySystemBarInsets")
fun View.applyInsets(apply: (View, Insets) -> Any?) =
    ViewUtils.applyInsets(this) { view, insets, _ -> apply(view, insets.getInsets(WindowInsetsCompat.Type.systemBars())) }
