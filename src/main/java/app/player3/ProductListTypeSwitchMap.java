/*
 * Builds a lookup from each ProductListType ordinal to a case number from 1 to 60, filled once
 * during static initialization. Switches over the list type can then index this array by ordinal
 * instead of comparing constants. The numbers follow the order of the assignments below, not the
 * enum's declaration order, and each of the 60 listed constants gets its own number.
 */
package app.player3;

import com.galraro.data.productlist.model.ProductListType;

public abstract class ProductListTypeSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$productlist$model$ProductListType;

    static {
        // The length equals the number of constants the enum has at run time. Any constant never
        // assigned below keeps 0, which matches no case number.
        int[] iArr = new int[ProductListType.values().length];
        // Each assignment sits in its own try, so a listed constant missing at run time throws
        // NoSuchFieldError only for that entry. The catch leaves its slot at 0, and the remaining
        // entries still fill.
        try {
            // Example: if FAV_STATIONS has ordinal 3, then entry 3 holds 1, and a switch reading
            // that entry takes case 1.
            iArr[ProductListType.FAV_STATIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FOLLOWED_ARTISTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FAV_ALBUMS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FAV_PLAYLISTS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FAV_SONGS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FAV_PODCAST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.FAV_AUDIOBOOKS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // MY_PLAYLISTS takes 8, right after the seven favorite types numbered 1 to 7.
        try {
            iArr[ProductListType.MY_PLAYLISTS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // The six tagged types take 9 to 14 in a row.
        try {
            iArr[ProductListType.TAGGED_STATIONS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TAGGED_ARTISTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TAGGED_ALBUMS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TAGGED_PLAYLISTS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TAGGED_PODCASTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TAGGED_AUDIOBOOKS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // The first four trending types take 15 to 18. TRENDING_PLAYLISTS_BYTAGTYPE is numbered
        // apart at 29, and TRENDING_PODCASTS at 47.
        try {
            iArr[ProductListType.TRENDING_STATIONS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TRENDING_ARTISTS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TRENDING_ALBUMS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.TRENDING_PLAYLISTS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        // The five user types take 19 to 23.
        try {
            iArr[ProductListType.USER_STATIONS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.USER_ARTISTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.USER_ALBUMS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.USER_PODCASTS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.USER_AUDIOBOOKS.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // Suggested and recommended types take 24 to 27.
        try {
            iArr[ProductListType.SUGGESTED_STATIONS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.RECOMMENDED_STATIONS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.RECOMMENDED_ARTISTS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.RECOMMENDED_PLAYLISTS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ONBOARDING_TAG_PLAYLISTS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        // Kept apart from the other trending entries, this constant is 29, so a case for it uses
        // 29, not a number between 15 and 18.
        try {
            iArr[ProductListType.TRENDING_PLAYLISTS_BYTAGTYPE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.NEW_RELEASES.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.DISCOVER_BYTAG.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Station detail lists take 32 and 33, followed by the seven artist lists at 34 to 40.
        try {
            iArr[ProductListType.STATION_FEATURE_ARTIST.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.STATION_SIMILAR.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_STATION.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_ALBUM.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_APPEAR_ON.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_SIMILAR.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            // The artist entries keep the order written here, from ARTIST_STATION at 34 to
            // ARTIST_PLAYLIST at 40, so ARTIST_TRACKS is 38.
            iArr[ProductListType.ARTIST_TRACKS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_LATEST.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.ARTIST_PLAYLIST.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        // The six download lists take 41 to 46.
        try {
            iArr[ProductListType.MY_DOWNLOADS_SONGS.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_DOWNLOADS_ALBUMS.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_DOWNLOADS_STATIONS.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_DOWNLOADS_PLAYLISTS.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_DOWNLOADS_PODCASTS.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_DOWNLOADS_AUDIOBOOKS.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // Podcast and host lists run from 47 to 53.
        try {
            iArr[ProductListType.TRENDING_PODCASTS.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.PODCASTS_HOSTS.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.PODCAST_SIMILAR.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.NEW_PODCASTS.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            // NEW_AUDIOBOOKS sits at 51 among the podcast entries; numbers follow the order
            // written, not the kind of content.
            iArr[ProductListType.NEW_AUDIOBOOKS.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.HOST_PODCAST.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.HOST_EPISODE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        // Album, audiobook and recent-station lists take 54 to 58.
        try {
            iArr[ProductListType.ALBUM_MORE_FROM_ARTIST.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.AUDIOBOOK_READING_NOW.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.AUDIOBOOK_BOOKS_FINISHED.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.AUDIOBOOKS_BY_AUTHOR.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.RECENT_STATION.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        // The last two entries take 59 and 60, the highest number in the table.
        try {
            iArr[ProductListType.MY_IQ_RECOMMENDED_TRACKS.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListType.MY_IQ_RECOMMENDED_ARTISTS.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        // The array is stored in the final field only after all entries are written, and it is the
        // only state this class holds.
        $SwitchMap$com$galraro$data$productlist$model$ProductListType = iArr;
    }
}
