/*
 * Insets listener that places a toolbar below the top inset and fits a content view between the
 * toolbar and the bottom inset. It then forwards the same insets to the host's player view, bottom
 * nav and floating player, and finally to the optional callback. It returns CONSUMED, so those
 * views get insets only through the explicit dispatch here.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.notification2.dimenToPx
import app.notification2.toolbarHeight
import app.notification2.bottomInset
import app.notification2.topInset

class WindowInsetsApplier : OnApplyWindowInsetsListener {

    /**
     * Stored as Any? and cast back in onApplyWindowInsets; the constructor's parameter types make
     * those casts hold.
     */
    val owner: Any?
    val target: Any?
    val source: Any?
    val extra: Any?
    val size: Int

    /**
     * Insets form: owner is the toolbar, target the content view, source the host, extra the
     * optional callback, size the content's extra bottom margin in dp (the screens pass -8).
     */
    constructor(toolbar: View?,
                contentView: View?,
                floatingHost: PlayerLifecycle,
                stateListener: ((WindowInsetsCompat) -> Unit)?,
                marginRes: Int) {
        owner = toolbar
        target = contentView
        source = floatingHost
        extra = stateListener
        size = marginRes
    }


    @Suppress("UNCHECKED_CAST")
    override fun onApplyWindowInsets(v: View,
                                     insets: WindowInsetsCompat): WindowInsetsCompat {
        (owner as View?)?.let {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = insets.topInset()
            it.layoutParams = params
        }

        val host = source as PlayerLifecycle
        (target as View?)?.let {
            val contentParams = it.layoutParams as FrameLayout.LayoutParams
            val toolbarMargin = host.activity.toolbarHeight()
            // For example, a toolbar height of 56 px and a top inset of 24 px give a top margin of
            // 80 px.
            contentParams.topMargin = toolbarMargin + insets.topInset()
            // size is in dp: -8 at density 2.75 gives -22 px, so a 48 px bottom inset yields a 26
            // px margin.
            contentParams.bottomMargin = insets.bottomInset() + (size * host.activity.resources.displayMetrics.density).toInt()
            it.layoutParams = contentParams
        }

        host.playerView?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        host.bottomNav?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        host.floatingPlayer?.let { ViewCompat.dispatchApplyWindowInsets(it, insets) }
        (extra as ((WindowInsetsCompat) -> Unit)?)?.invoke(insets)
        return WindowInsetsCompat.CONSUMED
    }
}
