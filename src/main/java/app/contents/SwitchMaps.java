/*
 * Builds four static lookup tables that turn enum constants into small case numbers, so switches
 * over LayoutStyle, Content.Item.Type, ContentKind and SectionLayout can work on a plain int. Each
 * table is indexed by a constant's ordinal and holds the number given to that constant here. The
 * static block fills all four once, when the class is first used. A slot left at 0 matches no
 * case, so a switch that reads it takes its default branch.
 */
package app.contents;

import com.galraro.data.page.model.Content;

public abstract class SwitchMaps {
    /**
     * Indexed by LayoutStyle ordinal: FULLWIDTH at ordinal 0 holds 1, and INSET at ordinal 1 holds
     * 2.
     */
    public static final int[] $SwitchMap$app$contents$LayoutStyle;
    /**
     * Indexed by Content.Item.Type ordinal and holding 1 to 41 in the order listed in the static
     * block. Any constant of that enum not listed keeps 0.
     */
    public static final int[] $SwitchMap$com$galraro$data$page$model$Content$Item$Type;
    /**
     * Indexed by ContentKind ordinal. All eleven constants are listed, so every slot holds a
     * number from 1 to 11.
     */
    public static final int[] $SwitchMap$app$contents$ContentKind;
    /**
     * Indexed by SectionLayout ordinal. All four constants get a number from 1 to 4.
     */
    public static final int[] $SwitchMap$app$contents$SectionLayout;

    static {
        // Sizing each table by values().length gives exactly one slot per constant present at run
        // time, so an ordinal read from a live constant is always in range.
        int[] layoutStyles = new int[LayoutStyle.values().length];
        try {
            // If the constant is absent from the enum class at run time, reading it throws
            // NoSuchFieldError. The empty catch then leaves the slot at 0 and moves on to the next
            // constant, so class initialisation does not fail.
            layoutStyles[LayoutStyle.FULLWIDTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            layoutStyles[LayoutStyle.INSET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$contents$LayoutStyle = layoutStyles;
        // Case numbers here follow the listing order below, not the enum's own ordinals. A new
        // type needs its own entry here before a switch reading this table can give it a case;
        // until then it reads 0.
        int[] itemTypes = new int[Content.Item.Type.values().length];
        try {
            itemTypes[Content.Item.Type.HEADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.IMAGE_BY_SUB_PACKAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.PARAGRAPH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_STATIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.SUGGESTED_STATIONS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.RECOMMENDED_STATIONS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_STATIONS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.USER_STATIONS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_ARTISTS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_ARTISTS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.RECOMMENDED_ARTISTS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.USER_ARTISTS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.MY_IQ_RECOMMENDED_ARTISTS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_ALBUMS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_ALBUMS.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.NEW_RELEASES_ALBUMS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.USER_ALBUMS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_PLAYLISTS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_PLAYLISTS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.RECOMMENDED_PLAYLISTS.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.ONBOARDING_TAG_PLAYLISTS.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_PLAYLISTS_BYTAGTYPE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.LIVEBROADCAST_LIVE.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.LIVEBROADCAST_UPCOMING.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.PLAYLIST_TRACKS.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.MY_IQ_RECOMMENDED_TRACKS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_PODCASTS.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.USER_PODCASTS.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.NEW_PODCASTS.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TRENDING_PODCASTS.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.PODCASTS_HOSTS.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_AUDIOBOOKS.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.USER_AUDIOBOOKS.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.NEW_AUDIOBOOKS.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.AUDIOBOOK_AUTHORS.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.DISCOVER_BYTAG.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.TAGGED_USERS.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.BANNER_AD.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypes[Content.Item.Type.SPACING.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            // SEPARATOR gets the last number, 41, which also equals the count of Content.Item.Type
            // constants listed.
            itemTypes[Content.Item.Type.SEPARATOR.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$page$model$Content$Item$Type = itemTypes;
        // These numbers differ from the ordinals: STATION, declared first with ordinal 0, holds 6,
        // while SONG_VIDEO at ordinal 5 holds 1.
        int[] contentKinds = new int[ContentKind.values().length];
        try {
            contentKinds[ContentKind.SONG_VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.TAG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.AUDIOBOOK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.ARTIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.STATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.PLAYLIST.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.LIVE_BROADCAST.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.PROFILE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.PODCAST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            contentKinds[ContentKind.AUDIOBOOK_AUTHOR.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$contents$ContentKind = contentKinds;
        // GRID and HORIZONTAL_GRID swap places: GRID at ordinal 1 holds 3, and HORIZONTAL_GRID at
        // ordinal 2 holds 2. SHELF and VERTICAL_LIST hold their ordinal plus one.
        int[] sectionLayouts = new int[SectionLayout.values().length];
        try {
            sectionLayouts[SectionLayout.SHELF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionLayouts[SectionLayout.HORIZONTAL_GRID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionLayouts[SectionLayout.GRID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionLayouts[SectionLayout.VERTICAL_LIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // After this assignment all four tables are published as final static fields. They are
        // plain arrays, so a write into one changes the result of every switch that reads it.
        $SwitchMap$app$contents$SectionLayout = sectionLayouts;
    }
}
