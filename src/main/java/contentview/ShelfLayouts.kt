package contentview

import android.content.Context
import android.view.View
import android.widget.TextView
import app.contents.CardShape
import app.notification2.ViewUtils
import extensions.calcTileHeight
import extensions.calcWidth

// Sizes of a content page's shelves, from the tiles they show (extensions/ShelfTiles.kt).

/** The height of a title (and of a subtitle) line under a tile, and the shelf's own padding, in dp. */
private const val TEXT_LINE_DP = 20
private const val SHELF_PADDING_DP = 16

/**
 * Gives a shelf of [shape] tiles its height before its items load, so the page does not jump: the
 * tile, then a title line unless [hasTitleSpace] is false and a subtitle line unless [hasSubtitle]
 * is false. Audiobook covers are square tiles.
 */
fun ViewUtils.setShelfHeight(
    view: View,
    context: Context,
    shape: CardShape = CardShape.SQUARE,
    hasTitleSpace: Boolean = true,
    isAudiobook: Boolean = false,
    hasSubtitle: Boolean = true
) {
    val width = context.calcWidth(shape, isAudiobook)
    var height = context.calcTileHeight(shape, isAudiobook, width) + dpToPx(context.resources, SHELF_PADDING_DP)
    if (hasTitleSpace) height += dpToPx(context.resources, TEXT_LINE_DP)
    if (hasSubtitle) height += dpToPx(context.resources, TEXT_LINE_DP)
    view.minimumHeight = height
}

/** A shelf's vertical heading runs along its tiles: it is as long as a [shape] tile is high. */
fun ViewUtils.alignHeading(heading: TextView, shape: CardShape = CardShape.SQUARE) {
    val context = heading.context
    heading.layoutParams.width = context.calcTileHeight(shape, false, context.calcWidth(shape))
}

/** As [alignHeading] for a tag shelf, whose tiles are square when [forSquare]. */
fun ViewUtils.alignTagHeading(heading: TextView, shape: CardShape, forSquare: Boolean) {
    val context = heading.context
    heading.layoutParams.width = context.calcTileHeight(shape, forSquare, context.calcWidth(shape, forSquare))
}
