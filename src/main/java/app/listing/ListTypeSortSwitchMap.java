/*
 * Builds two independent one-time lookup tables keyed by enum ordinal(). One gives SortOption
 * constants the case numbers 1 to 16, and the other gives ProductListType constants the case
 * numbers 1 to 69. Both arrays are created and then filled in a single static initializer when the
 * class is first initialized. Neither table reads the other, so their shared numbers mean nothing
 * across tables. A constant that is not listed, or that is missing at run time, reads 0. Because
 * each entry has its own try block, one missing constant does not stop the entries after it from
 * being filled.
 */
package app.listing;

import com.galraro.data.download.model.SortOption;
import com.galraro.data.productlist.model.ProductListType;

/**
 * The class declares no constructors or methods and holds only static data. Code that uses it
 * reads the two public arrays directly, without an instance.
 */
public abstract class ListTypeSortSwitchMap {

    /**
     * There is one slot per ProductListType constant. The stored number depends only on where the
     * entry sits in the static block, not on the ordinal. For example, TAGGED_USERS reads 16 at
     * whatever index its ordinal names.
     */
    public static final int[] $SwitchMap$com$galraro$data$productlist$model$ProductListType = new int[ProductListType.values().length];
    /**
     * There is one slot per SortOption constant. Sixteen slots become nonzero if every listed
     * constant resolves, and any others stay 0.
     */
    public static final int[] $SwitchMap$com$galraro$data$download$model$SortOption = new int[SortOption.values().length];

    static {
        // The SortOption entries are written before the ProductListType entries. That order is not
        // required, because each assignment touches only its own table. If RECENTLY_ADDED has
        // ordinal 0, index 0 of this table becomes 1.
        try {
            // If the enum loaded at run time has no RECENTLY_ADDED, evaluating this line throws
            // NoSuchFieldError. The empty catch then leaves the slot at 0 and lets initialization
            // continue with TRACK_TITLE.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.RECENTLY_ADDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TRACK_TITLE's slot gets 2 no matter where TRACK_TITLE sits in the enum. Reordering
            // the enum's constants changes which index is written, but not the value written.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.TRACK_TITLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.ARTIST_NAME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.SERIES_NAME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.SINGER_NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ALBUM_TITLE gets 6. Each number from 1 to 16 is used exactly once in this table, so
            // no two sort options share a branch value.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.ALBUM_TITLE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.STORY_TITLE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.MIX_TITLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.STATION_TITLE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // PLAYLIST_TRACKS and PLAYLIST_TITLE are unrelated. This line writes 10 into the
            // SortOption table only.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.PLAYLIST_TITLE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.CREATOR_NAME.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.PODCAST_TITLE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            // HOST_NAME gets 13. The podcast-related sort options, PODCAST_TITLE and HOST_NAME,
            // take the adjacent numbers 12 and 13.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.HOST_NAME.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.AUDIOBOOK_NAME.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.AUDIO_DRAMA_NAME.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            // AUTHOR_NAME gets 16, the last and highest SortOption number. A constant added to
            // SortOption without an entry here would read 0, which matches none of the numbers 1
            // to 16.
            $SwitchMap$com$galraro$data$download$model$SortOption[SortOption.AUTHOR_NAME.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ProductListType numbering starts again at 1. FAV_STATIONS's slot reads 1 even though
            // SortOption's RECENTLY_ADDED also reads 1, because the two arrays are separate.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_STATIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FOLLOWED_ARTISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_ALBUMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_PLAYLISTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            // FAV_SONGS gets 5. The FAV_ constants fill the numbers 1 to 8 in a row, ending with
            // FAV_AUDIOBOOKS at 8.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_SONGS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_VIDEOS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_PODCAST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.FAV_AUDIOBOOKS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            // MY_PLAYLISTS gets 9, between the favourites block and the TAGGED_ block.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_PLAYLISTS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TAGGED_STATIONS gets 10, and the TAGGED_ constants continue in a row through
            // TAGGED_USERS at 16.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_STATIONS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_ARTISTS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_ALBUMS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_PLAYLISTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_PODCASTS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_AUDIOBOOKS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TAGGED_USERS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TRENDING_STATIONS gets 17, and TRENDING_ALBUMS gets 19. TRENDING_PODCASTS is not in
            // this run; it gets 52 further down.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_STATIONS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_ARTISTS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_ALBUMS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_PLAYLISTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The USER_ constants take 21 to 25. There is no USER_PLAYLISTS entry, so the five
            // listed USER_ constants fill exactly five numbers.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.USER_STATIONS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.USER_ARTISTS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.USER_ALBUMS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.USER_PODCASTS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.USER_AUDIOBOOKS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }
        try {
            // SUGGESTED_STATIONS gets 26, and the three RECOMMENDED_ constants that follow get 27
            // to 29.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.SUGGESTED_STATIONS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.RECOMMENDED_STATIONS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.RECOMMENDED_ARTISTS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.RECOMMENDED_PLAYLISTS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ONBOARDING_TAG_PLAYLISTS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }
        try {
            // TRENDING_PLAYLISTS_BYTAGTYPE is a different constant from TRENDING_PLAYLISTS. It
            // gets 31 here, while TRENDING_PLAYLISTS reads 20.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_PLAYLISTS_BYTAGTYPE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.NEW_RELEASES.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.DISCOVER_BYTAG.ordinal()] = 33;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.STATION_FEATURE_ARTIST.ordinal()] = 34;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.STATION_SIMILAR.ordinal()] = 35;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The ARTIST_ constants take 36 to 43 in a row, from ARTIST_VIDEO through
            // ARTIST_PLAYLIST.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_VIDEO.ordinal()] = 36;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_STATION.ordinal()] = 37;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_ALBUM.ordinal()] = 38;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_APPEAR_ON.ordinal()] = 39;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_SIMILAR.ordinal()] = 40;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_TRACKS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_LATEST.ordinal()] = 42;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ARTIST_PLAYLIST.ordinal()] = 43;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.VIDEO_SIMILAR.ordinal()] = 44;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.PLAYLIST_TRACKS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The MY_DOWNLOADS_ constants take 46 to 51, one number each for songs, albums,
            // stations, playlists, podcasts and audiobooks, in that order.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_SONGS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_ALBUMS.ordinal()] = 47;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_STATIONS.ordinal()] = 48;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_PLAYLISTS.ordinal()] = 49;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_PODCASTS.ordinal()] = 50;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_DOWNLOADS_AUDIOBOOKS.ordinal()] = 51;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.TRENDING_PODCASTS.ordinal()] = 52;
        } catch (NoSuchFieldError e) {
        }
        try {
            // PODCASTS_HOSTS and HOST_PODCAST are separate constants. They get 53 and 54, and
            // HOST_EPISODE follows with 55.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.PODCASTS_HOSTS.ordinal()] = 53;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.HOST_PODCAST.ordinal()] = 54;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.HOST_EPISODE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.PODCAST_SIMILAR.ordinal()] = 56;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.NEW_PODCASTS.ordinal()] = 57;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.NEW_AUDIOBOOKS.ordinal()] = 58;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.AUDIOBOOK_AUTHORS.ordinal()] = 59;
        } catch (NoSuchFieldError e) {
        }
        try {
            // ALBUM_MORE_FROM_ARTIST gets 60. The ARTIST_ block above does not include it, so its
            // number sits outside 36 to 43.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.ALBUM_MORE_FROM_ARTIST.ordinal()] = 60;
        } catch (NoSuchFieldError e) {
        }
        try {
            // LIVEBROADCAST_LIVE and LIVEBROADCAST_UPCOMING take 61 and 62.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.LIVEBROADCAST_LIVE.ordinal()] = 61;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.LIVEBROADCAST_UPCOMING.ordinal()] = 62;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.AUDIOBOOK_READING_NOW.ordinal()] = 63;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.AUDIOBOOK_BOOKS_FINISHED.ordinal()] = 64;
        } catch (NoSuchFieldError e) {
        }
        try {
            // AUDIOBOOKS_BY_AUTHOR gets 65. It is a different constant from AUDIOBOOK_AUTHORS,
            // which reads 59.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.AUDIOBOOKS_BY_AUTHOR.ordinal()] = 65;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.RECENT_STATION.ordinal()] = 66;
        } catch (NoSuchFieldError e) {
        }
        try {
            // The MY_IQ_ constants take 67 and 68, immediately before the last entry.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_IQ_RECOMMENDED_TRACKS.ordinal()] = 67;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.MY_IQ_RECOMMENDED_ARTISTS.ordinal()] = 68;
        } catch (NoSuchFieldError e) {
        }
        try {
            // UNSUPPORTED gets 69, the highest number in the table. An unlisted or missing
            // constant still reads 0 rather than 69, so those two cases stay distinguishable.
            // Every number from 1 to 69 is used once, so a new entry must take an unused number to
            // keep the branches distinct.
            $SwitchMap$com$galraro$data$productlist$model$ProductListType[ProductListType.UNSUPPORTED.ordinal()] = 69;
        } catch (NoSuchFieldError e) {
        }
    }
}
