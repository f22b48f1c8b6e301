package app.contents;

import org.jetbrains.annotations.NotNull;

/**
 * Card shape with a lowercase string value for each constant, and predicates that group the shapes
 * by form and size.
 */
public enum CardShape {
    LANDSCAPE("landscape"),
    SQUARE("square"),
    LANDSCAPE_LARGE("landscapelarge"),
    SQUARE_LARGE("squarelarge"),
    LANDSCAPE_SMALL("landscapesmall"),
    DETAILED("detailed");

    private static final Hb.a_2 entries = r5.b_2.v(values());

    @NotNull
    public static final CardShapeCompanion Companion = new CardShapeCompanion();

    @NotNull
    private final String value;

    private CardShape(String value) {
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

    /**
     * DETAILED matches none of these predicates. LANDSCAPE_SMALL counts as landscape but not as
     * large.
     */
    public final boolean isLandscape() {
        return this == LANDSCAPE || this == LANDSCAPE_LARGE || this == LANDSCAPE_SMALL;
    }

    public final boolean isLargeDisplay() {
        return this == SQUARE_LARGE || this == LANDSCAPE_LARGE;
    }

    public final boolean isSquare() {
        return this == SQUARE || this == SQUARE_LARGE;
    }
}
