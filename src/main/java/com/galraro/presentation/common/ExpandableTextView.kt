/*
 * Shows text either collapsed, in the two short views, or expanded, in the full view. Setting the
 * text redraws it in the current mode. setExpanded switches the mode and records it, while
 * showExpanded and showCollapsed only change what is shown. A tap on either short view expands the
 * text, and setTextViewProperties styles all three views at once.
 */
package com.galraro.presentation.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.binding.ArtistItemBinding
import app.notification2.hasFullText
import app.notification2.hide as hideText
import app.notification2.onClick as setOnClick
import app.notification2.postOnLayout
import app.notification2.show as showText
import app.notification2.showFullText

class ExpandableTextView : FrameLayout {

    private val binding = ArtistItemBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private val textViews = listOf(
        binding.tvShortDescriptionStart,
        binding.tvShortDescriptionEnd,
        binding.tvFullDescription
    )

    var text: CharSequence? = null
        set(value) {
            // Assigning the same text again returns early, so the views are not reset.
            if (field == value) return
            field = value
            if (expanded) {
                showExpanded()
            } else {
                showCollapsed()
            }
        }
    private var expanded = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    init {
        // Click handlers are skipped in the layout editor preview.
        if (!isInEditMode) {
            binding.tvShortDescriptionStart.setOnClick { setExpanded(true) }
            binding.tvShortDescriptionEnd.setOnClick { setExpanded(true) }
        }
    }

    private fun showCollapsed() = with(binding) {
        tvShortDescriptionStart.showText(null)
        tvShortDescriptionEnd.showText(null)
        tvFullDescription.hideText(null)
        val text = text
        // Null or empty text goes straight to the expanded layout.
        if (text.isNullOrEmpty())
            showExpanded()
        else {
            tvShortDescriptionStart.text = this@ExpandableTextView.text
            // hasFullText is checked only after layout, once the text has been measured. If it
            // reports true, the short views give way to the full one.
            tvShortDescriptionStart.postOnLayout {
                if (!tvShortDescriptionStart.hasFullText())
                    tvShortDescriptionStart.showText(null)
                else showExpanded()
            }
        }
    }

    fun showExpanded() = with(binding) {
        tvShortDescriptionStart.hideText(null)
        tvShortDescriptionEnd.hideText(null)
        tvFullDescription.showFullText()
        tvFullDescription.text = text
    }

    fun setExpanded(value: Boolean) {
        if (value) {
            showExpanded()
        } else {
            showCollapsed()
        }
        // Only this method updates the flag, so calling showExpanded directly still leaves later
        // text changes drawn in collapsed mode.
        expanded = value
    }

    fun setTextViewProperties(properties: TextView.() -> Unit) {
        textViews.forEach { it.properties() }
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
