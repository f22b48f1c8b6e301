/*
 * Listens for two things on the billing screen: content scrolling, which toggles the bottom fade,
 * and window insets, which move the footer above the bottom inset.
 */
package app.premium

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import app.notification2.ViewUtils
import app.scrolling.ScrollChangeListener
import com.galraro.presentation.subscription.view.InAppBillingActivity

class ScrollInsetsListener(
    val activity: InAppBillingActivity
) : ScrollChangeListener, OnApplyWindowInsetsListener {

    override fun onScrollChange(v: NestedScrollView, scrollY: Int) {
        // The end position is content height minus viewport height. For example, 1500 of content
        // in a 1000 view ends at scrollY 500, and only that exact value counts as the end.
        val child = v.getChildAt(0)
        // The fade is hidden once the content is scrolled to its end
        val scrollEnded = scrollY == child.measuredHeight - v.measuredHeight

        val binding = activity.binding
        ViewUtils.visibility(binding.ivContentFade, !scrollEnded, null, 6)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        activity.binding.llFooter.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = ViewUtils.bottomInset(insets)
        }
        // Insets are returned unchanged so other listeners still receive them.
        return insets
    }
}
