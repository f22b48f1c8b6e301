package app.scrolling

import androidx.core.widget.NestedScrollView

/** A NestedScrollView listener that only needs the new vertical position. */
interface ScrollChangeListener : NestedScrollView.OnScrollChangeListener {
    fun onScrollChange(v: NestedScrollView, scrollY: Int)

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) =
        onScrollChange(v, scrollY)
}
