package app.contents;

import org.jetbrains.annotations.NotNull;

/**
 * Content kinds; unlike the other enums here, these constants carry no string value.
 */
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
    private static final Hb.a_2 entries = r5.b_2.v(values());

    @NotNull
    public static Hb.a_2 getEntries() {
        return entries;
    }
}
