package insets

import android.view.View
import androidx.core.view.WindowInsetsCompat
import app.ads.PlayerLifecycle
import app.ads.WindowInsetsApplier
import app.tuned.handlers.InsetsHelper

/**
 * Lays a landing screen out behind the status bar: [toolbar] moves down by the top inset, the
 * player views of [lifecycle] get the insets, and [onClickListener] runs after each pass (as the
 * main landing screen wires its toolbar).
 */
fun applyBehindStatusBar(root: View, toolbar: View, lifecycle: PlayerLifecycle, onClickListener: (WindowInsetsCompat) -> Unit) =
    InsetsHelper.setInsetsListener(root, WindowInsetsApplier(toolbar, null, lifecycle, onClickListener, 3))
