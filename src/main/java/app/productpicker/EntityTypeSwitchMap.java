/*
 * Builds four lookup tables, one per enum type, that map each constant's ordinal to a fixed case
 * number starting at 1. All tables are filled once, in the static initializer when the class is
 * first loaded, and are read through the public fields afterwards. A constant that is not listed
 * keeps the array default of 0, so a lookup on it matches none of the numbered cases. Each
 * assignment sits in its own try block, so a constant missing from the enum at run time only
 * leaves its slot at 0 instead of failing class loading.
 */
package app.productpicker;

import options.CollectionState;
import options.GoToAction;
import options.LoadState;
import options.OptionsItemType;

public abstract class EntityTypeSwitchMap {

    /**
     * Indexed by GoToAction ordinal; values 1 to 6 follow the order of the assignments below,
     * whatever the enum's own declaration order is.
     */
    public static final int[] $SwitchMap$options$GoToAction;
    /**
     * Indexed by OptionsItemType ordinal, with case numbers 1 to 26.
     */
    public static final int[] $SwitchMap$options$OptionsItemType;
    /**
     * Indexed by CollectionState ordinal, with case numbers 1 to 4.
     */
    public static final int[] $SwitchMap$options$CollectionState;
    public static final int[] $SwitchMap$options$LoadState;

    static {
        // Sized from values().length so every ordinal is a valid index, even for constants given
        // no case number.
        int[] goToActions = new int[GoToAction.values().length];
        try {
            // Referencing a constant that the loaded enum lacks throws NoSuchFieldError; catching
            // it leaves this slot at 0 and lets the next assignment run. For example,
            // goToActions[GoToAction.GO_TO_ALBUM.ordinal()] ends up as 4 whatever ordinal
            // GO_TO_ALBUM has.
            goToActions[GoToAction.GO_TO_ARTIST.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            goToActions[GoToAction.GO_TO_SERIES.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            goToActions[GoToAction.GO_TO_SINGER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            goToActions[GoToAction.GO_TO_ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            goToActions[GoToAction.GO_TO_HOST.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            goToActions[GoToAction.GO_TO_PODCAST.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        // The array is assigned to the field only after every slot is filled, so code running
        // after class initialization never sees a half-built table.
        $SwitchMap$options$GoToAction = goToActions;
        // Same pattern for the 26 item types, with numbers in assignment order; for example, SONG
        // gets 11 and PODCAST_EPISODE gets 26.
        int[] itemTypes = new int[OptionsItemType.values().length];
        try {
            itemTypes[OptionsItemType.MIX.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.ARTIST.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.AUDIOBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.AUDIOBOOK_CHAPTER.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.ALBUM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_PUBLIC.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_OWNER.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_VERIFIED_OWNER.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_VERIFIED_PUBLIC_OWNER.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.SONG.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.ARTIST_SONG.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.ALBUM_SONG.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_SONG.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.SONG_PLAYER.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.SONG_QUEUE.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.VIDEO.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PLAYLIST_VIDEO.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.BASIC_VIDEO_PLAYER.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PREMIUM_VIDEO_PLAYER.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.VIDEO_QUEUE.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PROFILE.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PODCAST.ordinal()] = 23;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.EPISODE_DESCRIPTION.ordinal()] = 24;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.EPISODE.ordinal()] = 25;
        } catch (NoSuchFieldError ignored) {}
        try {
            itemTypes[OptionsItemType.PODCAST_EPISODE.ordinal()] = 26;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$options$OptionsItemType = itemTypes;
        // PENDING_UPDATE maps to 1, NONE to 2, IN_COLLECTION to 3 and NOT_IN_COLLECTION to 4.
        int[] collectionStates = new int[CollectionState.values().length];
        try {
            collectionStates[CollectionState.PENDING_UPDATE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            collectionStates[CollectionState.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            collectionStates[CollectionState.IN_COLLECTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            collectionStates[CollectionState.NOT_IN_COLLECTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$options$CollectionState = collectionStates;
        // Only READY is numbered; any other LoadState constant stays 0 and so matches no case.
        int[] loadStates = new int[LoadState.values().length];
        try {
            loadStates[LoadState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$options$LoadState = loadStates;
    }

}
