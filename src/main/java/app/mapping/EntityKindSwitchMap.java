/*
 * Builds a table from EntityKind ordinals to case numbers 1 through 25, one per listed constant in
 * the order written, so a switch can branch on a dense int instead of on the enum itself. Any
 * constant not listed keeps the array default 0. The table is filled once during class
 * initialization and published through a single static final field.
 */
package app.mapping;

import entity.EntityKind;

// Ordinal lookup table used by switch statements over EntityKind.
public abstract class EntityKindSwitchMap {
    public static final int[] $SwitchMap$entity$EntityKind;

    static {
        // Sized from values().length so every ordinal of the enum as loaded at run time is a valid
        // index, including constants absent from the list below.
        int[] mapping = new int[EntityKind.values().length];
        // Each entry sits in its own try block: if a listed constant does not exist in the loaded
        // enum, reading it throws NoSuchFieldError, and only that entry is skipped rather than the
        // whole class failing to initialize.
        try {
            mapping[EntityKind.ALBUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.MIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.ARTIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_OWNER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_VERIFIED_OWNER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_VERIFIED_PUBLIC_OWNER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_PUBLIC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow the listing order, not ordinals: a constant with ordinal 0
            // listed ninth would still read 9.
            mapping[EntityKind.SONG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.VIDEO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.ARTIST_SONG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.ALBUM_SONG.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_SONG.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PLAYLIST_VIDEO.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.SONG_PLAYER.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.SONG_QUEUE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.BASIC_VIDEO_PLAYER.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PREMIUM_VIDEO_PLAYER.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.VIDEO_QUEUE.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PROFILE.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PODCAST.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.EPISODE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.PODCAST_EPISODE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.AUDIOBOOK.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[EntityKind.AUDIOBOOK_CHAPTER.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry is set, so code reading the field, which first triggers
        // this class's initialization, sees the completed table.
        $SwitchMap$entity$EntityKind = mapping;
    }
}
