/*
 * Predicate matching a media item against the one given at construction by comparing their itemKey
 * values; every variant value compares the same way.
 */
package app.productpicker

import app.extensions.ViewExtensions
import media.MediaItem

class ItemMatchFunction(private val item: MediaItem, private val variant: Int) : (MediaItem) -> Boolean {

    override fun invoke(it: MediaItem): Boolean {
        return when (variant) {
            0 -> ViewExtensions.itemKey(it) == ViewExtensions.itemKey(item)
            1 -> ViewExtensions.itemKey(it) == ViewExtensions.itemKey(item)
            else -> ViewExtensions.itemKey(it) == ViewExtensions.itemKey(item)
        }
    }
}
