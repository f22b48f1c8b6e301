/*
 * Acts as a callback that sets the bottom navigation view's bottom margin to the value it is
 * invoked with.
 */
package bottomnav

import android.view.ViewGroup
import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView

class BottomNavMarginUpdater(val bottomNav: TunedBottomNavigationView, val mode: Int) : (Int) -> Unit {

  override fun invoke(bottomMargin: Int) {
    when (mode) {
      0 -> {
        // The cast requires the parent to give the view margin params; otherwise it throws
        // ClassCastException.
        val layoutParams = bottomNav.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        // Assigning the params back requests a new layout, which changing the fields alone would
        // not do.
        bottomNav.layoutParams = layoutParams
      }
      else -> {
        val layoutParams = bottomNav.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = bottomMargin
        bottomNav.layoutParams = layoutParams
      }
    }
  }

}
