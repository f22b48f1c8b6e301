package app.notification2

import androidx.viewpager2.widget.ViewPager2

/** Runs [action] each time [pager] selects a page. */
fun ViewUtils.executeOnPageSelected(pager: ViewPager2, action: () -> Any?) =
    pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            action()
        }
    })
