package app.home.pages

import android.view.View
import android.view.ViewTreeObserver
import app.notification2.ViewUtils

class PagesFocusListener(
    private val fragment: HomePagesFragment,
) : ViewTreeObserver.OnGlobalFocusChangeListener {
    override fun onGlobalFocusChanged(
        oldFocus: View?,
        newFocus: View?,
    ) {
        val pagesFragment = fragment
        // While the fragment is not added, focus changes neither pause paging nor scroll.
        if (!pagesFragment.isAdded) return

        with(pagesFragment) {
            // Auto-paging stops while a page holds focus and restarts once focus leaves the pages.
            if (newFocus != null && binding.pagesList.indexOfChild(newFocus) != -1) {
                handler.removeCallbacksAndMessages(null)
            } else if (oldFocus != null && binding.pagesList.indexOfChild(oldFocus) != -1) {
                // indexOfChild only sees direct children of pagesList, so focus moving between
                // nested views does not restart the timer.
                handler.postDelayed(pageRunnable, carouselIntervalMs)
            }

            newFocus?.let {
                // The newly focused view is scrolled into sight within the root.
                ViewUtils.scrollToView(binding.root as androidx.core.widget.NestedScrollView, it, true)
            }
        }
    }
}
