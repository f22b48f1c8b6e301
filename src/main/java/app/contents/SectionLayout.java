package app.contents;

import org.jetbrains.annotations.NotNull;

public enum SectionLayout {
    SHELF("shelf"),
    GRID("grid"),
    /**
     * Its string value is "list", which is not derived from the constant name, unlike the other
     * constants.
     */
    HORIZONTAL_GRID("list"),
    VERTICAL_LIST("verticallist");

    private static final Hb.a_2 entries = r5.b_2.v(values());

    @NotNull
    public static final ProductShelfTypeParser Companion = new ProductShelfTypeParser();

    @NotNull
    private final String value;

    private SectionLayout(String value) {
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
