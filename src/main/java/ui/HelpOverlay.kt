package ui

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.galraro.R

/** The content frame of [activity], which overlays are laid over. */
fun activityRoot(activity: Activity): ViewGroup = activity.findViewById(android.R.id.content)

/**
 * Lays the screen's help over [root]: a dimmed layer with the help text. A tap closes it when
 * [closeOnTap] is set, and [onClose] runs once it has gone.
 */
fun showOverlay(activity: Activity, root: ViewGroup, closeOnTap: Boolean, onClose: () -> Unit) {
    val overlay = FrameLayout(activity)
    overlay.setBackgroundColor(Color.argb(204, 0, 0, 0))
    overlay.isClickable = true
    val text = TextView(activity)
    text.setText(R.string.rewards_help_overlay)
    text.setTextColor(Color.WHITE)
    text.gravity = Gravity.CENTER
    overlay.addView(text, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    if (closeOnTap) {
        overlay.setOnClickListener {
            root.removeView(overlay)
            onClose()
        }
    }
    root.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
}
