/*
 * Eleven content kinds with no string values. SwitchMaps gives each one its own case number, which
 * differs from its ordinal.
 */
package app.contents;

import org.jetbrains.annotations.NotNull;

public enum ContentKind {
    STATION,
    ARTIST,
    ALBUM,
    PLAYLIST,
    TAG,
    SONG_VIDEO,
    PROFILE,
    PODCAST,
    AUDIOBOOK,
    AUDIOBOOK_AUTHOR,
    LIVE_BROADCAST;

    @NotNull
    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return entries;
    }
}
