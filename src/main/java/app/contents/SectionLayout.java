/*
 * Four section layouts with string forms, parsed from a string through the Companion parser.
 */
package app.contents;

import org.jetbrains.annotations.NotNull;

public enum SectionLayout {
    SHELF("shelf"),
    GRID("grid"),
    /**
     * HORIZONTAL_GRID is written as list, which does not come from the constant's name, so code
     * matching on strings must use list.
     */
    HORIZONTAL_GRID("list"),
    VERTICAL_LIST("verticallist");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final ProductShelfTypeParser Companion = ProductShelfTypeParser.INSTANCE;

    @NotNull
    private final String value;

    private SectionLayout(String value) {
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

    /** Kotlin callers reach the companion's parser as SectionLayout.fromValue. */
    public static SectionLayout fromValue(String value) {
        // Unknown strings get whatever fromValueOrShelf returns.
        return Companion.fromValueOrShelf(value);
    }
}
