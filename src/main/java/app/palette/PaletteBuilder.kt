package app.palette

import androidx.palette.graphics.Palette

/** Picks the colours of an artwork bitmap (AndroidX Palette's builder). */
typealias PaletteBuilder = Palette.Builder

/** The palette of the bitmap, as generate() makes it. */
fun PaletteBuilder.build(): Palette = generate()

/** The colour of [swatch] in this palette, or [defaultColor] when the artwork has none. */
fun Palette.getColor(swatch: PaletteSwatch, defaultColor: Int): Int =
    swatch.target?.let { getColorForTarget(it, defaultColor) } ?: getDominantColor(defaultColor)
