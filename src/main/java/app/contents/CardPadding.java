/*
 * Two card padding choices, each carrying its lowercase string form, with lookup by string handed
 * to the shared Companion parser.
 */
package app.contents;

import org.jetbrains.annotations.NotNull;

public enum CardPadding {
    STANDARD("standard"),
    PADDED("padded");

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static final ProductLayoutStyleParser Companion = ProductLayoutStyleParser.INSTANCE;

    @NotNull
    private final String value;

    private CardPadding(String value) {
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

    /** Kotlin callers reach the companion's parser as CardPadding.fromValue. */
    public static CardPadding fromValue(String value) {
        // The result for an unknown or null string is whatever fromValueOrStandard returns.
        return Companion.fromValueOrStandard(value);
    }
}
