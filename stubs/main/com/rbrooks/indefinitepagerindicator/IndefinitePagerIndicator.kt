// Stand-in for rbrooks' IndefinitePagerIndicator (not served): a row of dots, one a page of the attached
// RecyclerView or ViewPager2, the current page's dot drawn in the selected colour.
package com.rbrooks.indefinitepagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val density = resources.displayMetrics.density
    /**
     * Colours are fixed here and XML attributes are ignored, unlike the library, which reads its
     * dot colours and sizes from attributes.
     */
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private var recyclerView: RecyclerView? = null
    private var viewPager: ViewPager2? = null
    var selectedPosition = 0
        private set

    private val dotCount: Int
        get() = (recyclerView?.adapter ?: viewPager?.adapter)?.itemCount ?: 0

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val position = manager.findFirstCompletelyVisibleItemPosition()
                if (position != RecyclerView.NO_POSITION) onPageSelected(position)
            }
        })
        invalidate()
    }

    fun attachToViewPager2(viewPager: ViewPager2) {
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = this@IndefinitePagerIndicator.onPageSelected(position)
        })
        onPageSelected(viewPager.currentItem)
    }

    fun onPageScrolled(position: Int, offset: Float) {
        onPageSelected(if (offset > 0.5f) position + 1 else position)
    }

    fun onPageSelected(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (8 * density).toInt()
        setMeasuredDimension(resolveSize(dotCount * size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val radius = 4 * density
        val count = dotCount
        val start = width / 2f - (count - 1) * radius * 2
        // Draws one dot for each item, unlike the library, which shows only a few dots and shrinks
        // those near the edges.
        for (i in 0 until count) {
            canvas.drawCircle(start + i * radius * 4, height / 2f, radius, if (i == selectedPosition) selectedPaint else dotPaint)
        }
    }
}
