/*
 * Maps a string to the matching SectionLayout entry; null or an unknown value gives SHELF.
 */
package app.contents

object ProductShelfTypeParser {
    fun fromValueOrShelf(value: String?): SectionLayout =
        value?.let { raw ->
            SectionLayout.entries.find { it.value == raw }
                ?: SectionLayout.SHELF
        } ?: SectionLayout.SHELF
}
