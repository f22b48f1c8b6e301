package app.palette

import androidx.palette.graphics.Target

/**
 * The artwork colour a screen tints its header with: the vibrant accent, a light title colour, a
 * dark muted background, or the dominant colour (DEFAULT).
 */
enum class PaletteSwatch(val target: Target?) {
    VIBRANT(Target.VIBRANT),
    ACCENT(Target.VIBRANT),
    TITLE(Target.LIGHT_VIBRANT),
    BACKGROUND(Target.DARK_MUTED),
    DEFAULT(null)
}

/** The same colours under the name some screens pick them by. */
typealias PaletteTarget = PaletteSwatch
