/*
 * Steps from an index to the nearest neighbouring item whose type is not SPACING or SEPARATOR, and
 * usually not PARAGRAPH, returning null when the search runs past either end; the start index
 * itself is never tested.
 */
package app.notification2

import com.galraro.data.page.model.Content
import java.util.LinkedHashMap

object ContentIndexUtils {
    @JvmStatic
    fun findNextContentIndex(
        currentIndex: Int,
        contentItems: List<Content.Item>
    ): Int? {
        var index = currentIndex
        do {
            // Example: from 0, with index 1 SPACING, index 2 PARAGRAPH and index 3 of any other
            // type, the result is 3.
            index++
        } while (index < contentItems.size && (contentItems[index].type == Content.Item.Type.SPACING || contentItems[index].type == Content.Item.Type.SEPARATOR || contentItems[index].type == Content.Item.Type.PARAGRAPH))

        return if (index < contentItems.size) index else null
    }

    @JvmStatic
    fun findPreviousContentIndex(
        currentIndex: Int,
        contentItems: List<Content.Item>
    ): Int? {
        var index = currentIndex
        do {
            index--
        } while (index >= 0 && (contentItems[index].type == Content.Item.Type.SPACING || contentItems[index].type == Content.Item.Type.SEPARATOR || contentItems[index].type == Content.Item.Type.PARAGRAPH))

        return if (index >= 0) index else null
    }

    @JvmStatic
    fun findPreviousContentIndexInMap(
        currentIndex: Int,
        contentItems: LinkedHashMap<Int, Content.Item.Type>,
        hasItemLabel: Boolean
    ): Int? {
        var index = currentIndex
        do {
            // PARAGRAPH is skipped only when hasItemLabel is false; an index missing from the map
            // yields null, which stops the search there.
            index--
        } while (index >= 0 && (contentItems[index] == Content.Item.Type.SPACING || contentItems[index] == Content.Item.Type.SEPARATOR || (!hasItemLabel && contentItems[index] == Content.Item.Type.PARAGRAPH)))

        return if (index >= 0) index else null
    }
}
