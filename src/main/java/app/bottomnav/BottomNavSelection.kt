package app.bottomnav

import com.galraro.presentation.bottomnavigation.view.TunedBottomNavigationView

/**
 * The bottom navigation's selected tab, which every screen's bar shows: each screen has its own
 * bar, so the choice is kept app-wide and each bar is synced to it when its screen resumes.
 */
object BottomNavSelection {

    /** Makes [itemId] the selected tab; the tab it replaces becomes the previous one. */
    fun select(itemId: Int) {
        if (itemId == TunedBottomNavigationView.currentItemId) return
        TunedBottomNavigationView.previousItemId = TunedBottomNavigationView.currentItemId
        TunedBottomNavigationView.currentItemId = itemId
    }
}
