/*
 * Loads a Typeface for a weight, probing every FontWeight resource once on first use and caching
 * whether each loaded. It returns the requested weight or the next loadable one in enum order,
 * else the last loadable one.
 */
package analytics

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import app.fonts.loadTypeface

abstract class FontLoader {

    companion object {

        // Each font paired with whether its resource could be loaded.
        val cachedFonts = mutableListOf<Pair<FontWeight, Boolean>>()
        fun loadFont(context: Context, fontWeight: FontWeight): Typeface? {
            if (cachedFonts.isEmpty()) {
                cachedFonts.addAll(
                    FontWeight.entries.map {
                        it to try {
                            loadTypeface(it.resId, context)
                            true
                        } catch (e: Resources.NotFoundException) {
                            false
                        }
                    }
                )
            }

            val i = cachedFonts.indexOfFirst {
                it.first == fontWeight
            }
            val end = cachedFonts.lastIndex
            // With entries A (fails), B, C (fails), asking for A returns B; asking for C finds
            // nothing from its index onward and falls back to B. If no weight loaded at all, last
            // throws NoSuchElementException.
            val element = if (i <= end) {
                (i..end).firstNotNullOfOrNull { cachedFonts[it].takeIf { it.second } }
            } else {
                null
            }
            // Fall back to the last font that could be loaded.
            return element?.let { (font, _) ->
                loadTypeface(font.resId, context)
            } ?: cachedFonts.last { it.second }.let { (font, _) ->
                loadTypeface(font.resId, context)
            }
        }
    }
}
