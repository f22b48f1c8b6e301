/*
 * A constraint layout, built in code, that shows song details on two side-by-side pages, each as
 * wide as the view. Three vertical guidelines at 0, 1 and 2 times the width bound the pages, so
 * only the first page is on screen until the guideline percents are moved. bindSong fills the
 * title and artist, turns on marquee scrolling and resets the guidelines through
 * setThumbnailVisible. Taps on the artist or album go to one shared listener.
 */
package com.galraro.presentation.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import com.galraro.R
import app.notification2.dpToPx

@SuppressLint("SetTextI18n")
class SongDetailsSliderView : ConstraintLayout {

    /**
     * Each child gets a generated id because the constraints below refer to views by id.
     */
    val guidelineTop = Guideline(context).apply { id = generateViewId() }
    val guidelineMiddle = Guideline(context).apply { id = generateViewId() }
    val guidelineBottom = Guideline(context).apply { id = generateViewId() }
    /** The guidelines that the three panels sit on, as the player's swipe moves them. */
    val firstPanel get() = guidelineTop
    val secondPanel get() = guidelineMiddle
    val thirdPanel get() = guidelineBottom
    val titleView = TextView(context).apply {
        id = generateViewId()
        // A limit of -1 repeats the marquee without end, and selection lets a single-line marquee
        // run without focus. The title gets its MARQUEE ellipsize only in bindSong.
        marqueeRepeatLimit = -1
        isSingleLine = true
        isSelected = true
        setTextAppearance(R.style.TextAppearance_Default_Regular)
    }
    val subtitleView = TextView(context).apply {
        id = generateViewId()
        marqueeRepeatLimit = -1
        isSingleLine = true
        isSelected = true
        setTextAppearance(R.style.TextAppearance_Default_Regular)
    }
    val artistView = TextView(context).apply {
        id = generateViewId()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSingleLine = true
        isSelected = true
        setTextAppearance(R.style.TextAppearance_Default_Small)
    }
    val albumView = TextView(context).apply {
        id = generateViewId()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit = -1
        isSingleLine = true
        isSelected = true
        setTextAppearance(R.style.TextAppearance_Default_Small)
    }
    /**
     * Hidden by default. setThumbnailVisible or the editor preview shows it.
     */
    private val thumbnailView = ImageView(context).apply {
        id = generateViewId()
        visibility = View.GONE
        setImageResource(R.drawable.ic_album_art)
        imageTintList = ColorStateList.valueOf(resources.getColor(R.color.colorWhite, null))
    }

    /**
     * Shared by artist and album taps. While it is null, taps do nothing.
     */
    private var onArtistClick: (() -> Unit)? = null

    /**
     * Lays the views out in code as two pages between vertical guidelines:
     * title, thumbnail and artist on the first, subtitle and album on the second.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        // guidePercent is a fraction of the parent width. 0 is the left edge, 1 the right edge,
        // and 2 one full width past it, so the second page starts off screen.
        addView(guidelineTop, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 0f
        })
        addView(guidelineMiddle, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 1f
        })
        addView(guidelineBottom, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            orientation = LayoutParams.VERTICAL
            guidePercent = 2f
        })
        addView(titleView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            // Packed with the thumbnail at a start bias of 0, the title sits against the left
            // guideline. constrainedWidth lets a long title shrink instead of pushing the 16dp
            // thumbnail past the page edge.
            constrainedWidth = true
            horizontalBias = 0f
            horizontalChainStyle = LayoutParams.CHAIN_PACKED
        })
        // MATCH_CONSTRAINT width makes these views fill the span between their start and end
        // constraints.
        addView(artistView, LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT))
        addView(
            thumbnailView, LayoutParams(
                dpToPx(resources, 16),
                dpToPx(resources, 16)
            ).apply {
                marginStart = dpToPx(resources, 4)
            }
        )
        addView(subtitleView, LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT))
        addView(albumView, LayoutParams(MATCH_CONSTRAINT, WRAP_CONTENT))

        // Title
        titleView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                startToEnd = guidelineTop.id
                // Ending at the thumbnail, whose start is the title's end, forms the two-view
                // chain that the packed style applies to.
                endToStart = thumbnailView.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        // Artist
        artistView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                startToEnd = guidelineTop.id
                endToEnd = guidelineMiddle.id
                topToBottom = titleView.id
            }
        }

        // Thumbnail
        thumbnailView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                startToEnd = titleView.id
                endToEnd = guidelineMiddle.id
                // Tying top and bottom to the title centers the icon vertically on the title line.
                topToTop = titleView.id
                bottomToBottom = titleView.id
            }
        }

        // Subtitle
        subtitleView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                // Subtitle and album fill the second page, between the middle and bottom
                // guidelines.
                startToEnd = guidelineMiddle.id
                endToStart = guidelineBottom.id
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }

        // Album
        albumView.apply {
            layoutParams = (layoutParams as LayoutParams).apply {
                startToEnd = guidelineMiddle.id
                endToStart = guidelineBottom.id
                topToBottom = subtitleView.id
            }
        }

        artistView.setOnClickListener { onArtistClick?.invoke() }
        albumView.setOnClickListener {
            onArtistClick?.invoke()
        }

        if (isInEditMode) {
            titleView.text = "Song name"
            artistView.text = "Artist"
            thumbnailView.visibility = View.VISIBLE
        }
    }

    fun setThumbnailVisible(visible: Boolean) {
        // Cloning copies the current constraints, and applyTo writes them back. Setting the three
        // percents again puts the pages back at 0, 1 and 2, so each call also undoes any moved
        // guideline.
        ConstraintSet().apply {
            clone(this@SongDetailsSliderView)
            setGuidelinePercent(guidelineTop.id, 0f)
            setGuidelinePercent(guidelineMiddle.id, 1f)
            setGuidelinePercent(guidelineBottom.id, 2f)
            // The visibility is written into the set, so applyTo applies it together with the
            // reset guidelines in one pass.
            getConstraint(thumbnailView.id).propertySet.visibility = if (visible) View.VISIBLE else View.GONE
            applyTo(this@SongDetailsSliderView)
        }
    }

    fun bindSong(songTitle: String, artist: String, visible: Boolean) {
        // Called first, so every bind resets the pages to their start positions.
        setThumbnailVisible(visible)
        // Texts
        titleView.text = songTitle
        artistView.text = artist
        // All four views get MARQUEE here, the first time the title and subtitle have it.
        titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
        artistView.ellipsize = TextUtils.TruncateAt.MARQUEE
        subtitleView.ellipsize = TextUtils.TruncateAt.MARQUEE
        albumView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun setOnClickArtist(listener: (() -> Unit)?) {
        onArtistClick = listener
    }
}
