/*
 * Looks up one view of AcceptTermsActivity each time it is invoked, with the view chosen by the
 * kind given at construction. Each kind from 0 to 16, plus the else branch, maps to a single
 * findViewById call, except kind 7. Nothing is cached, so every call searches the hierarchy again.
 */
package app.otp

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.galraro.presentation.otp.view.AcceptTermsActivity
import com.wang.avi.AVLoadingIndicatorView
import app.extensions.ViewExtensions

class ViewProvider(
    private val activity: AcceptTermsActivity,
    private val kind: Int,
) : () -> Any? {

    /**
     * findViewById returns null when the id is not in the current layout, so callers get Any? and
     * must handle null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.findViewById<ImageView>(2131362735)
        1 -> activity.findViewById<FrameLayout>(2131362460)
        2 -> activity.findViewById<TextView>(2131363979)
        3 -> activity.findViewById<ImageView>(2131362714)
        4 -> activity.findViewById<RelativeLayout>(2131363587)
        5 -> activity.findViewById<TextView>(2131364261)
        6 -> activity.findViewById<TextView>(2131364260)
        // Kind 7 returns no view: it reads tvDataProtection and attaches TermsCoroutine kind 3,
        // which opens the link on tap.
        7 -> {
            // Hooks the data protection text up to its click handler.
            val tvDataProtection: TextView = activity.tvDataProtection
            ViewExtensions.onClick(tvDataProtection, TermsCoroutine(activity, 3))
            Unit
        }
        8 -> activity.findViewById<LinearLayout>(2131362967)
        9 -> activity.findViewById<AVLoadingIndicatorView>(2131363369)
        10 -> activity.findViewById<RelativeLayout>(2131363589)
        11 -> activity.findViewById<NestedScrollView>(2131363319)
        12 -> activity.findViewById<FrameLayout>(2131362572)
        13 -> activity.findViewById<AVLoadingIndicatorView>(2131363400)
        14 -> activity.findViewById<RelativeLayout>(2131363763)
        15 -> activity.findViewById<ImageView>(2131363174)
        16 -> activity.findViewById<TextView>(2131364031)
        else -> activity.findViewById<ImageView>(2131362765)
    }
}
