package lazy;

import entries.EnumEntryList;

import enums.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED, PUBLICATION, NONE;

    /**
     * Built once from values(), so the entries keep declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntriesFactory.entriesOf(
            values()
    );

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
