package app.contents;

import org.jetbrains.annotations.NotNull;

/**
 * Card padding option; getValue() gives the lowercase string, for example PADDED gives "padded".
 */
public enum CardPadding {
    STANDARD("standard"),
    PADDED("padded");

    private static final Hb.a_2 entries = r5.b_2.v(values());

    @NotNull
    public static final ProductLayoutStyleParser Companion = new ProductLayoutStyleParser();

    @NotNull
    private final String value;

    private CardPadding(String value) {
        this.value = value;
    }

    @NotNull
    public static Hb.a_2 getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
