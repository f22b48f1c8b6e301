/*
 * Two layout styles, each with its lowercase string form. Unlike the other enums here, it offers
 * no lookup method of its own.
 */
package app.contents;

import org.jetbrains.annotations.NotNull;

public enum LayoutStyle {
    FULLWIDTH("fullwidth"),
    INSET("inset");

    /**
     * Built once from values() for getEntries.
     */
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public static final ErrorCallback Companion = new ErrorCallback();

    private LayoutStyle(String value) {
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
}
