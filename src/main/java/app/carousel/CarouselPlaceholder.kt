package app.carousel

import android.view.View
import android.widget.RelativeLayout
import app.notification2.ViewUtils
import com.galraro.R

/**
 * The carousel's placeholder: its area stays on screen, empty, with no pages and no error, until
 * setPages or showError fills it. [onShown] runs once the placeholder is up.
 */
fun ViewUtils.showPlaceholder(root: RelativeLayout, onShown: (() -> Any?)?) {
    root.findViewById<View>(R.id.pages_list)?.visibility = View.INVISIBLE
    root.findViewById<View>(R.id.pages_error)?.visibility = View.GONE
    root.visibility = View.VISIBLE
    onShown?.invoke()
}
