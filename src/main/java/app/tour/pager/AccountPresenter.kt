package app.tour.pager

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Keeps the tour's bottom views clear of the navigation bar ([kind] 0 its button, 1 its footer):
 * the bar's height is added to the margin the view has in the layout.
 */
class AccountPresenter(private val tour: TourNavigationView, private val kind: Int) : OnApplyWindowInsetsListener {

    private var layoutMargin: Int? = null

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return insets
        val margin = layoutMargin ?: params.bottomMargin.also { layoutMargin = it }
        params.bottomMargin = margin + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        view.layoutParams = params
        return insets
    }
}
