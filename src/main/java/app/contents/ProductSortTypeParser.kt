/*
 * Maps a string to the matching CardShape; null or an unknown value yields the caller's default.
 */
package app.contents

object ProductSortTypeParser {
    fun fromValueOrDefault(value: String?, default: CardShape): CardShape =
        value?.let { raw ->
            CardShape.entries.find { it.value == raw } ?: default
        } ?: default
}
