/*
 * Lists seven media categories with the same names and order as ContentKind, minus AUDIOBOOK, and
 * serves them through a cached EnumEntries list.
 */
package app.home2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MediaKind {
    STATION,
    ALBUM,
    ARTIST,
    PLAYLIST,
    TRACK,
    VIDEO,
    PODCAST;

    private static final EnumEntries<MediaKind> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MediaKind> getEntries() {
        return entries;
    }
}
