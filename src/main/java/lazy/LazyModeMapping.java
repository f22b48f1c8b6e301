/*
 * Builds, once at class load, a table mapping each LazyThreadSafetyMode ordinal to 1, 2 or 3 for
 * switch statements.
 */
package lazy;

public abstract class LazyModeMapping {
    // Maps LazyThreadSafetyMode ordinals to switch case numbers.
    public static final int[] $SwitchMap$lazy$LazyThreadSafetyMode;

    static {
        int[] mapping = new int[LazyThreadSafetyMode.values().length];
        try {
            // Each catch skips a constant missing at run time, leaving its entry 0 instead of
            // failing class initialization.
            mapping[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LazyThreadSafetyMode.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$lazy$LazyThreadSafetyMode = mapping;
    }
}
