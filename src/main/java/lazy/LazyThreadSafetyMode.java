/*
 * Three lazy-initialization modes; getEntries returns one EnumEntries list built from values()
 * when the enum loads.
 */
package lazy;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED, PUBLICATION, NONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(
            values()
    );

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
