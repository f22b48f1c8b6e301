package app.resources;

/**
 * Styleable lookups read attributes by position in ids, so entries must keep their order.
 */
public abstract class ThemeAttrs {
    // Attribute ids of a styleable.
    public static final int[] ids = {2130969637};
}
