package app.contents;

import org.jetbrains.annotations.NotNull;

/**
 * Layout style whose getValue() gives the lowercase string for each constant, for example INSET
 * gives "inset".
 */
public enum LayoutStyle {
    FULLWIDTH("fullwidth"),
    INSET("inset");

    private static final Hb.a_2 entries = r5.b_2.v(values());

    @NotNull
    private final String value;

    @NotNull
    public static final ErrorCallback Companion = new ErrorCallback();

    private LayoutStyle(String value) {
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
