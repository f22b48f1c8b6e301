/*
 * Holds one content page as Gson builds it from JSON, with its ordered items, the carousel key and
 * page flags, and carries it between screens in a hand-written Parcel format. writeToParcel and
 * the Parcel constructor must keep the same order: the item count, then for each item its type
 * name, text list, an options marker and the map, then carousel, the boolean flags and contentKey
 * in their written order. Each item's Type maps its JSON name to a TypeGroup, which decides
 * whether a heading may offer see all, and to the product list sharing its name.
 */
package com.galraro.data.page.model;

import com.galraro.data.util.LocalisedString;
import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A content page (home, tabs, an artist's page): its items in order, each a heading, a text, an
 * image or a shelf of products. The setters are for the values a page gets from its container
 * rather than from the JSON.
 */
public class Content implements Serializable, Parcelable {

    /**
     * Starts as an empty list, so a page whose JSON has no Items key has no items rather than
     * null, because Gson runs the no-argument constructor; the Parcel constructor also appends to
     * this list.
     */
    @SerializedName("Items")
    private List<Item> items = new ArrayList<>();
    /** The key of the carousel shown above the items (CarouselView loads its pages by it); null when there is none. */
    @SerializedName("Carousel")
    private String carousel;
    @SerializedName("UsesSecondaryTextColour")
    private boolean usesSecondaryTextColour;
    /**
     * embedded, contentKey, allowShare and campaign carry no SerializedName, so Gson matches them
     * only under these exact field names; they still travel in the parcel.
     */
    private boolean embedded;
    private String contentKey;
    private boolean allowShare;
    private boolean campaign;

    /**
     * Returns the live list, so changes made through it change this page.
     */
    public List<Item> getItems() { return items; }
    public String getCarousel() { return carousel; }
    public boolean getUsesSecondaryTextColour() { return usesSecondaryTextColour; }
    public void setUsesSecondaryTextColour(boolean usesSecondaryTextColour) { this.usesSecondaryTextColour = usesSecondaryTextColour; }
    public boolean getEmbedded() { return embedded; }
    public void setEmbedded(boolean embedded) { this.embedded = embedded; }
    public String getContentKey() { return contentKey; }
    public void setContentKey(String contentKey) { this.contentKey = contentKey; }
    public boolean getAllowShare() { return allowShare; }
    public void setAllowShare(boolean allowShare) { this.allowShare = allowShare; }
    public boolean isCampaign() { return campaign; }
    public void setCampaign(boolean campaign) { this.campaign = campaign; }

    public Content() {}

    /** Reads what writeToParcel wrote, in the same order (a page passed to a screen as its "content" extra). */
    protected Content(Parcel in) {
        // Each of the count items is read back field by field in the order writeToParcel wrote it;
        // a count of 0 leaves items empty.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            Item item = new Item();
            String type = in.readString();
            // The type travels by constant name, such as "NEW_RELEASES_ALBUMS" rather than the
            // JSON name "NewReleasesAlbums", so valueOf maps it back; a null type was written as a
            // null string.
            item.type = type == null ? null : Item.Type.valueOf(type);
            // writeTypedList writes a length of -1 for a null list and createTypedArrayList
            // returns null for it, so a missing text stays null.
            item.text = in.createTypedArrayList(LocalisedString.CREATOR);
            // The marker is -1 when options was null and 1 otherwise; a present map comes back as
            // a new HashMap, so the order of its entries is not kept.
            item.options = in.readInt() < 0 ? null : new HashMap<>();
            if (item.options != null) in.readMap(item.options, String.class.getClassLoader());
            items.add(item);
        }
        // The page fields follow the items; booleans were written as 1 or 0, and any nonzero value
        // reads as true.
        carousel = in.readString();
        usesSecondaryTextColour = in.readInt() != 0;
        embedded = in.readInt() != 0;
        contentKey = in.readString();
        allowShare = in.readInt() != 0;
        campaign = in.readInt() != 0;
    }

    /**
     * Adding or moving a field here needs the same change at the same place in the Parcel
     * constructor, or every later read picks up the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(items.size());
        for (Item item : items) {
            dest.writeString(item.type == null ? null : item.type.name());
            dest.writeTypedList(item.text);
            // Written before the map so the reader knows whether to build one; a null map writes
            // only this -1.
            dest.writeInt(item.options == null ? -1 : 1);
            if (item.options != null) dest.writeMap(item.options);
        }
        dest.writeString(carousel);
        dest.writeInt(usesSecondaryTextColour ? 1 : 0);
        dest.writeInt(embedded ? 1 : 0);
        dest.writeString(contentKey);
        dest.writeInt(allowShare ? 1 : 0);
        dest.writeInt(campaign ? 1 : 0);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this static CREATOR to rebuild a page from a Parcel, and createFromParcel
     * goes through the Parcel constructor.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel in) { return new Content(in); }

        @Override
        public Content[] newArray(int size) { return new Content[size]; }
    };

    /** One item of a page; options are its settings (e.g. "Route", "Tag", "Count"). */
    public static class Item implements Serializable {

        /**
         * Gson sets type through the constants' SerializedName strings; a Type value not listed
         * among them reads as null, which the parcel code allows for.
         */
        @SerializedName("Type")
        private Type type;
        @SerializedName("Text")
        private List<LocalisedString> text;
        @SerializedName("Options")
        private Map<String, String> options;

        public Type getType() { return type; }
        public void setType(Type type) { this.type = type; }
        public List<LocalisedString> getText() { return text; }
        /**
         * options is null when the JSON has no Options object, and the map is returned as is, so
         * edits through it change the item.
         */
        public Map<String, String> getOptions() { return options; }

        /** The kind of an item; typeGroup tells shelves of songs, podcasts, audiobooks and live shows from the rest. */
        public enum Type {
            /**
             * Each constant's SerializedName is the string in the JSON, while its Java name is
             * what name(), the parcel and getProductType use. NONE_SHELF_TYPE goes to the advert,
             * banner, heading, image, paragraph, separator, spacing and unsupported constants.
             */
            @SerializedName("Advert") ADVERT(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("Album") ALBUM(TypeGroup.NONE),
            @SerializedName("Albums") ALBUMS(TypeGroup.NONE),
            @SerializedName("Artists") ARTISTS(TypeGroup.NONE),
            @SerializedName("ArtistsForAlbum") ARTISTS_FOR_ALBUM(TypeGroup.NONE),
            /**
             * Author shelves are grouped as AUDIOBOOK, not NONE.
             */
            @SerializedName("AudiobookAuthors") AUDIOBOOK_AUTHORS(TypeGroup.AUDIOBOOK),
            @SerializedName("Banner") BANNER(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("BannerAd") BANNER_AD(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("DiscoverAlbumsBycontent") DISCOVER_ALBUMS_BYCONTENT(TypeGroup.NONE),
            @SerializedName("DiscoverBytag") DISCOVER_BYTAG(TypeGroup.NONE),
            @SerializedName("Heading") HEADING(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("Image") IMAGE(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("ImageBySubPackage") IMAGE_BY_SUB_PACKAGE(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("Industry") INDUSTRY(TypeGroup.NONE),
            @SerializedName("Library") LIBRARY(TypeGroup.NONE),
            @SerializedName("LivebroadcastLive") LIVEBROADCAST_LIVE(TypeGroup.LIVE),
            @SerializedName("LivebroadcastPast") LIVEBROADCAST_PAST(TypeGroup.LIVE),
            @SerializedName("LivebroadcastUpcoming") LIVEBROADCAST_UPCOMING(TypeGroup.LIVE),
            @SerializedName("MyIqDiscographyAlbums") MY_IQ_DISCOGRAPHY_ALBUMS(TypeGroup.NONE),
            @SerializedName("MyIqDiscoverAlbums") MY_IQ_DISCOVER_ALBUMS(TypeGroup.NONE),
            @SerializedName("MyIqDiscoverArtists") MY_IQ_DISCOVER_ARTISTS(TypeGroup.NONE),
            /**
             * The MyIq track shelves are SONG, while the MyIq album, artist and playlist shelves
             * are NONE.
             */
            @SerializedName("MyIqDiscoverTracks") MY_IQ_DISCOVER_TRACKS(TypeGroup.SONG),
            @SerializedName("MyIqListenAgainAlbums") MY_IQ_LISTEN_AGAIN_ALBUMS(TypeGroup.NONE),
            @SerializedName("MyIqListenAgainArtists") MY_IQ_LISTEN_AGAIN_ARTISTS(TypeGroup.NONE),
            @SerializedName("MyIqListenAgainTracks") MY_IQ_LISTEN_AGAIN_TRACKS(TypeGroup.SONG),
            @SerializedName("MyIqPlaylists") MY_IQ_PLAYLISTS(TypeGroup.NONE),
            @SerializedName("MyIqRecentlyAdded") MY_IQ_RECENTLY_ADDED(TypeGroup.NONE),
            @SerializedName("MyIqRecommendedAlbums") MY_IQ_RECOMMENDED_ALBUMS(TypeGroup.NONE),
            @SerializedName("MyIqRecommendedArtists") MY_IQ_RECOMMENDED_ARTISTS(TypeGroup.NONE),
            @SerializedName("MyIqRecommendedTracks") MY_IQ_RECOMMENDED_TRACKS(TypeGroup.SONG),
            @SerializedName("MyIqRecommendedTracksRandom") MY_IQ_RECOMMENDED_TRACKS_RANDOM(TypeGroup.SONG),
            @SerializedName("MyIqRecommendedTracksSpecific") MY_IQ_RECOMMENDED_TRACKS_SPECIFIC(TypeGroup.SONG),
            @SerializedName("NewAudiobooks") NEW_AUDIOBOOKS(TypeGroup.AUDIOBOOK),
            @SerializedName("NewPodcasts") NEW_PODCASTS(TypeGroup.PODCAST),
            /**
             * getProductType maps this one by hand to NEW_RELEASES before any name match.
             */
            @SerializedName("NewReleasesAlbums") NEW_RELEASES_ALBUMS(TypeGroup.NONE),
            @SerializedName("OnboardingTagPlaylists") ONBOARDING_TAG_PLAYLISTS(TypeGroup.NONE),
            @SerializedName("Paragraph") PARAGRAPH(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("Playlist") PLAYLIST(TypeGroup.NONE),
            @SerializedName("Playlists") PLAYLISTS(TypeGroup.NONE),
            @SerializedName("PlaylistDetails") PLAYLIST_DETAILS(TypeGroup.NONE),
            @SerializedName("PlaylistItems") PLAYLIST_ITEMS(TypeGroup.NONE),
            @SerializedName("PlaylistTracks") PLAYLIST_TRACKS(TypeGroup.SONG),
            @SerializedName("PodcastsHosts") PODCASTS_HOSTS(TypeGroup.PODCAST),
            @SerializedName("RecommendedArtists") RECOMMENDED_ARTISTS(TypeGroup.NONE),
            @SerializedName("RecommendedPlaylists") RECOMMENDED_PLAYLISTS(TypeGroup.NONE),
            @SerializedName("RecommendedStations") RECOMMENDED_STATIONS(TypeGroup.NONE),
            @SerializedName("Separator") SEPARATOR(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("Spacing") SPACING(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("StationEssentials") STATION_ESSENTIALS(TypeGroup.NONE),
            @SerializedName("StationFavourites") STATION_FAVOURITES(TypeGroup.NONE),
            @SerializedName("StationLikes") STATION_LIKES(TypeGroup.NONE),
            @SerializedName("StationVault") STATION_VAULT(TypeGroup.NONE),
            @SerializedName("SuggestedStations") SUGGESTED_STATIONS(TypeGroup.NONE),
            @SerializedName("TaggedAlbums") TAGGED_ALBUMS(TypeGroup.NONE),
            @SerializedName("TaggedArtists") TAGGED_ARTISTS(TypeGroup.NONE),
            @SerializedName("TaggedAudiobooks") TAGGED_AUDIOBOOKS(TypeGroup.AUDIOBOOK),
            @SerializedName("TaggedPlaylists") TAGGED_PLAYLISTS(TypeGroup.NONE),
            @SerializedName("TaggedPodcasts") TAGGED_PODCASTS(TypeGroup.PODCAST),
            @SerializedName("TaggedStations") TAGGED_STATIONS(TypeGroup.NONE),
            @SerializedName("TaggedUsers") TAGGED_USERS(TypeGroup.NONE),
            @SerializedName("TagDetails") TAG_DETAILS(TypeGroup.NONE),
            @SerializedName("TopPlaylists") TOP_PLAYLISTS(TypeGroup.NONE),
            /**
             * TRACK, though a single item, is in SONG, so getCanSeeAll gives true for it, as it
             * does for ALBUM and PLAYLIST.
             */
            @SerializedName("Track") TRACK(TypeGroup.SONG),
            @SerializedName("Tracks") TRACKS(TypeGroup.SONG),
            @SerializedName("TrendingAlbums") TRENDING_ALBUMS(TypeGroup.NONE),
            @SerializedName("TrendingArtists") TRENDING_ARTISTS(TypeGroup.NONE),
            @SerializedName("TrendingPlaylists") TRENDING_PLAYLISTS(TypeGroup.NONE),
            @SerializedName("TrendingPlaylistsBytagtype") TRENDING_PLAYLISTS_BYTAGTYPE(TypeGroup.NONE),
            @SerializedName("TrendingPodcasts") TRENDING_PODCASTS(TypeGroup.PODCAST),
            @SerializedName("TrendingStations") TRENDING_STATIONS(TypeGroup.NONE),
            @SerializedName("Unsupported") UNSUPPORTED(TypeGroup.NONE_SHELF_TYPE),
            @SerializedName("UserAlbums") USER_ALBUMS(TypeGroup.NONE),
            @SerializedName("UserArtists") USER_ARTISTS(TypeGroup.NONE),
            @SerializedName("UserAudiobooks") USER_AUDIOBOOKS(TypeGroup.AUDIOBOOK),
            @SerializedName("UserPodcasts") USER_PODCASTS(TypeGroup.PODCAST),
            /**
             * A new constant needs a TypeGroup here, and its Java name decides whether
             * getProductType finds a product list for it.
             */
            @SerializedName("UserStations") USER_STATIONS(TypeGroup.NONE);

            /**
             * NONE marks a product shelf with no media-specific group; NONE_SHELF_TYPE marks items
             * that are not shelves.
             */
            public enum TypeGroup { NONE, NONE_SHELF_TYPE, SONG, PODCAST, AUDIOBOOK, LIVE }

            private final TypeGroup typeGroup;

            Type(TypeGroup typeGroup) { this.typeGroup = typeGroup; }

            public TypeGroup getTypeGroup() { return typeGroup; }

            /** Shelf types list products, so a heading above them can offer "see all"; the other types are single rows. */
            public boolean getCanSeeAll() { return typeGroup != TypeGroup.NONE_SHELF_TYPE; }

            /** The product list of the same name that a shelf of this type opens (the new releases for their albums); null when there is none. */
            public com.galraro.data.productlist.model.ProductListType getProductType() {
                // Checked before the loop, so NEW_RELEASES_ALBUMS always gives NEW_RELEASES
                // whatever the loop would find.
                if (this == NEW_RELEASES_ALBUMS) return com.galraro.data.productlist.model.ProductListType.NEW_RELEASES;
                // Otherwise the Java names must match exactly: ALBUMS finds a ProductListType only
                // if one is named ALBUMS, so renaming a constant in either enum makes this return
                // null. values() builds a new array on each call.
                for (com.galraro.data.productlist.model.ProductListType type : com.galraro.data.productlist.model.ProductListType.values())
                    if (type.name().equals(name())) return type;
                return null;
            }
        }
    }
}
