/*
 * Maps each ContentType ordinal to a case number, from 1 for TRACK to 9 for TAG, filled once
 * during static initialization for switches over content types.
 */
package app.player3;

import content.ContentType;

public abstract class MediaTypeSwitchMap {
    public static final int[] $SwitchMap$content$ContentType;

    static {
        // One slot per constant; a constant not assigned below reads as 0.
        int[] iArr = new int[ContentType.values().length];
        // A constant absent at run time raises NoSuchFieldError, which is caught so the rest of
        // the table still fills and that slot stays 0.
        try {
            iArr[ContentType.TRACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.ARTIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.RELEASE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.PLAYLIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.STATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.PODCAST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.AUDIOBOOK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ContentType.TAG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$content$ContentType = iArr;
    }
}
