package extensions

import android.view.View
import androidx.core.view.doOnLayout

/** Runs [action] with the view once it has been laid out (at once when it already is), so its size is known. */
fun <V : View> V.onViewReady(action: (V) -> Unit) {
    doOnLayout {
        @Suppress("UNCHECKED_CAST")
        action(it as V)
    }
}

/** Runs [action] once [view] has been laid out (at once when it already is). */
fun onLayoutReady(view: View, action: () -> Unit) = view.doOnLayout { action() }

/** The text a long press or a TV remote's focus shows over [view]; null removes it. */
fun setTooltip(view: View, text: CharSequence?) = androidx.appcompat.widget.TooltipCompat.setTooltipText(view, text)
