/*
 * Static helpers that read typed extras out of an Intent or a Bundle by fixed string keys. They
 * use the platform getters that take the expected class and check the stored value against it.
 * Each helper is a single lookup, and callers get null when nothing is stored under the key. Most
 * results are declared as Object or Serializable, so callers cast them to the concrete model type.
 * A key changed here must also be changed wherever the extra is written.
 */
package app.callbacks;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Messenger;

import com.galraro.data.artist.model.Artist;
import com.galraro.data.audiobook.model.Audiobook;
import com.galraro.data.audiobook.model.AudiobookAuthor;
import com.galraro.data.fenririx.model.FenriRix;
import com.galraro.data.live.model.LiveChannel;
import com.galraro.data.live.model.LiveShow;
import com.galraro.data.page.model.Content;
import com.galraro.data.playlist.model.AddProductType;
import com.galraro.data.playlist.model.Playlist;
import com.galraro.data.reward.model.RewardMessage;
import com.galraro.data.search.model.AdvancedSongSearchQuery;
import com.galraro.data.station.model.Station;
import com.galraro.data.tag.model.Tag;
import com.galraro.data.track.model.Track;

import evrino.AdReward;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class is abstract and holds only static methods, so it is used through the class name and is
 * never instantiated directly.
 */
public abstract class IntentExtras {

    public static Serializable getAdReward(Intent androidIntent) {
        return androidIntent.getSerializableExtra("ad_reward", AdReward.class);
    }

    /** The same reward read from a bundle, as the reward tour restores it. */
    public static Serializable getAdReward(Bundle bundle) {
        return getAdRewardArgument(bundle);
    }

    /**
     * Both bundle overloads end here, so getAdReward(Bundle) and this method return the same value
     * for the same bundle.
     */
    public static Serializable getAdRewardArgument(Bundle bundle) {
        return bundle.getSerializable("ad_reward", AdReward.class);
    }

    /**
     * Unlike getAdReward(Intent), this accepts any Serializable stored under ad_reward, not only
     * an AdReward.
     */
    public static Serializable getAdRewardSerializable(Intent androidIntent) {
        return androidIntent.getSerializableExtra("ad_reward", Serializable.class);
    }

    public static Serializable getAddProductType(Bundle bundle) {
        return bundle.getSerializable("add_product_type", AddProductType.class);
    }

    public static AdvancedSongSearchQuery getAdvancedSongSearchQuery(Bundle bundle) {
        return bundle.getParcelable("advanced_song_search_query", AdvancedSongSearchQuery.class);
    }

    public static Object getArtist(Intent androidIntent) {
        return androidIntent.getParcelableExtra("artist", Artist.class);
    }

    public static Object getAudiobook(Bundle bundle) {
        return bundle.getParcelable("audiobook", Audiobook.class);
    }

    public static Object getAudiobookAuthor(Bundle bundle) {
        return bundle.getParcelable("audiobook_author", AudiobookAuthor.class);
    }

    public static Object getClientCallbackMessenger(Intent androidIntent) {
        return androidIntent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static Object getContent(Bundle bundle) {
        return bundle.getParcelable("content", Content.class);
    }

    /**
     * The key is family_profile rather than a name matching the method, so code that stores this
     * value must use that key.
     */
    public static Object getFenriRix(Bundle bundle) {
        return bundle.getParcelable("family_profile", FenriRix.class);
    }

    public static Object getLiveChannel(Bundle bundle) {
        return bundle.getParcelable("live_channel", LiveChannel.class);
    }

    /**
     * This reads live_show_key, a different key style from the other entries.
     */
    public static Object getLiveShow(Bundle bundle) {
        return bundle.getParcelable("live_show_key", LiveShow.class);
    }

    public static Serializable getMessageStatus(Intent androidIntent) {
        return androidIntent.getSerializableExtra("message_status", RewardMessage.Status.class);
    }

    /**
     * station and tag are read under the same key from an Intent here and from a Bundle in
     * getStation and getTag.
     */
    public static Object getStationExtra(Intent androidIntent) {
        return androidIntent.getParcelableExtra("station", Station.class);
    }

    public static Object getStation(Bundle bundle) {
        return bundle.getParcelable("station", Station.class);
    }

    public static Object getTagExtra(Intent androidIntent) {
        return androidIntent.getParcelableExtra("tag", Tag.class);
    }

    public static Object getTag(Bundle bundle) {
        return bundle.getParcelable("tag", Tag.class);
    }

    /**
     * Returns the whole list stored under tracks, or null when it is absent, with elements read as
     * Track.
     */
    public static ArrayList getTracks(Bundle bundle) {
        return bundle.getParcelableArrayList("tracks", Track.class);
    }

    public static Object getUpdatedPlaylist(Intent androidIntent) {
        return androidIntent.getParcelableExtra("updated_playlist", Playlist.class);
    }

    /**
     * Zero flags, for PackageManager queries that take a flags object instead of an int;
     * defaultResolveInfoFlags does the same for resolve queries.
     */
    public static PackageManager.ComponentInfoFlags defaultComponentInfoFlags() {
        return PackageManager.ComponentInfoFlags.of(0L);
    }

    public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(0L);
    }
}
