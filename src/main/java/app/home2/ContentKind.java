/*
 * Lists eight content categories, ending with AUDIOBOOK, and serves them through an EnumEntries
 * list built once from values() when the class loads.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ContentKind {
    STATION,
    ALBUM,
    ARTIST,
    PLAYLIST,
    TRACK,
    VIDEO,
    PODCAST,
    AUDIOBOOK;

    private static final EnumEntries<ContentKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ContentKind> getEntries() {
        return entries;
    }
}
