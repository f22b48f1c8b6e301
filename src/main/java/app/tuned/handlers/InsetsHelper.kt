package app.tuned.handlers

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import java.util.WeakHashMap

/**
 * Window insets plumbing of the screens: the root view's listener receives the insets and hands
 * them on to the content views, whose own listeners (ViewUtils.applyInsets) pad them.
 */
object InsetsHelper {
    /** The views' running animators, kept weakly as ViewCompat keeps them. */
    @JvmField
    val a = WeakHashMap<View, ViewPropertyAnimatorCompat>()

    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    @JvmStatic
    fun setInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) =
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)

    /** Dispatches [insets] to [view] and its children, so their insets listeners run. */
    @JvmStatic
    fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat =
        ViewCompat.dispatchApplyWindowInsets(view, insets)

    @JvmStatic
    fun applyPadding(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyInsets(view, insets)

    @JvmStatic
    fun apply(view: View, insets: WindowInsetsCompat): WindowInsetsCompat = applyInsets(view, insets)

    @JvmStatic
    fun updateTopInset(view: View, top: Int) = view.updatePadding(top = top)

    @JvmStatic
    fun updateBottomInset(view: View, bottom: Int) = view.updatePadding(bottom = bottom)

    @JvmStatic
    fun applyBottomInset(view: View, bottom: Int) = updateBottomInset(view, bottom)
}
