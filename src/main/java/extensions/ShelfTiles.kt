package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import app.contents.CardShape
import app.notification2.ViewUtils
import com.galraro.data.live.model.LiveShow
import java.util.concurrent.TimeUnit

// Tile sizes of the product shelves (ShelfAdapter): a shelf shows two and a half square tiles
// across the screen, so that the next tile peeks in; landscape tiles are twice as wide and keep a
// 16:9 ratio.

/** Square tiles a shelf shows across the screen. */
private const val SHELF_TILES = 2.5f

/** Descriptions shown on a tile are cut to this many characters. */
private const val TILE_TEXT_LENGTH = 120

/** The width the tiles share: the screen's width. */
fun maxScreenWidth(context: Context): Int = ViewUtils.screenWidth(context)

private fun CardShape?.isLandscape() =
    this == CardShape.LANDSCAPE || this == CardShape.LANDSCAPE_LARGE || this == CardShape.LANDSCAPE_SMALL

/** The width of one shelf tile of [shape]; with [forSquare] the tile is square whatever its shape. */
fun Context.calcWidth(shape: CardShape? = null, forSquare: Boolean = false): Int {
    val tiles = if (!forSquare && shape.isLandscape()) SHELF_TILES / 2 else SHELF_TILES
    return (maxScreenWidth(this) / tiles).toInt()
}

/** The height of a tile of [shape] that is [pixelWidth] wide: 16:9 for landscape shapes, square otherwise. */
fun Context.calcHeight(shape: CardShape?, pixelWidth: Int): Int =
    if (shape.isLandscape()) pixelWidth * 9 / 16 else pixelWidth

/** As [calcHeight], but a tile taken as square ([forSquare]) is as high as it is wide. */
fun Context.calcTileHeight(shape: CardShape?, forSquare: Boolean, pixelWidth: Int): Int =
    if (forSquare) pixelWidth else calcHeight(shape, pixelWidth)

/** The number a float or dimension resource holds, without its unit. */
fun floatResource(id: Int, context: Context): Float {
    val value = TypedValue()
    context.resources.getValue(id, value, true)
    return if (value.type == TypedValue.TYPE_FLOAT) value.float else TypedValue.complexToFloat(value.data)
}

/** Clears the margins a recycled tile may still carry. */
fun View.resetMargins(context: Context) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
    requestLayout()
}

/** Shows the view and runs [onShown] on it when [condition] holds; else hides it and runs [onHidden]. */
fun <T : View> T.showIfElse(condition: Boolean, onHidden: () -> Unit, onShown: T.() -> Unit) {
    if (condition) {
        visibility = View.VISIBLE
        onShown()
    } else {
        visibility = View.GONE
        onHidden()
    }
}

/** The show's start in epoch milliseconds (the API sends seconds). */
val LiveShow.startAtEpochMillis: Long get() = TimeUnit.SECONDS.toMillis(epochStart)

/** Whether the show is on air at [now] (epoch milliseconds): started and not yet ended. */
fun LiveShow.isOnAir(now: Long): Boolean = now >= startAtEpochMillis && now < TimeUnit.SECONDS.toMillis(epochEnd)

/** The text cut to the length a tile shows, with an ellipsis where it was cut. */
fun String.truncated(): String = if (length <= TILE_TEXT_LENGTH) this else take(TILE_TEXT_LENGTH).trimEnd() + "…"
