/*
 * Maps a string to the matching CardPadding entry; null or an unknown value gives STANDARD.
 */
package app.contents

object ProductLayoutStyleParser {
    fun fromValueOrStandard(value: String?): CardPadding =
        value?.let { raw ->
            CardPadding.entries.find { it.value == raw }
                ?: CardPadding.STANDARD
        } ?: CardPadding.STANDARD
}
