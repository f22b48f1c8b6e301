/*
 * Six card shapes, each with its lowercase string form, plus string lookup through the Companion
 * parser and three shape tests that group the constants.
 */
package app.contents;

import org.jetbrains.annotations.NotNull;

public enum CardShape {
    LANDSCAPE("landscape"),
    SQUARE("square"),
    /**
     * Compound names drop the underscore in their string form, so LANDSCAPE_LARGE is written
     * landscapelarge.
     */
    LANDSCAPE_LARGE("landscapelarge"),
    SQUARE_LARGE("squarelarge"),
    LANDSCAPE_SMALL("landscapesmall"),
    DETAILED("detailed");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final ProductSortTypeParser Companion = ProductSortTypeParser.INSTANCE;

    @NotNull
    private final String value;

    private CardShape(String value) {
        this.value = value;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /** Kotlin callers reach the companion's parser as CardShape.fromValue / fromValueOrDefault. */
    public static CardShape fromValue(String value, CardShape defaultValue) {
        return Companion.fromValueOrDefault(value, defaultValue);
    }

    /** The TV list's name for the same parse. */
    public static CardShape parse(String value, CardShape defaultValue) {
        return Companion.fromValueOrDefault(value, defaultValue);
    }
    /**
     * fromValue, parse and this method all call the same parser method with the same arguments, so
     * they always agree.
     */
    public static CardShape fromValueOrDefault(String value, CardShape defaultValue) {
        return Companion.fromValueOrDefault(value, defaultValue);
    }

    public final boolean isLandscape() {
        // LANDSCAPE_SMALL counts as landscape but not as large, and DETAILED passes none of the
        // three tests.
        return this == LANDSCAPE || this == LANDSCAPE_LARGE || this == LANDSCAPE_SMALL;
    }

    public final boolean isLargeDisplay() {
        // Only the two large shapes qualify, one from each family.
        return this == SQUARE_LARGE || this == LANDSCAPE_LARGE;
    }

    public final boolean isSquare() {
        return this == SQUARE || this == SQUARE_LARGE;
    }
}
