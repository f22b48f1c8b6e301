/*
 * Maps ProductType ordinals to case numbers SONGS 1, ALBUM 2, STATION 3, PLAYLIST 4, PODCAST 5 and
 * AUDIOBOOK 6. Other ProductType constants, such as LOCAL_MIX which sibling tables list, read 0.
 * Several tables exist for the same enum because each numbers the constants in its own order.
 */
package app.mapping;

import com.galraro.data.realm.model.ProductType;

// Ordinal lookup table used by switch statements over ProductType.
public abstract class ProductTypeMappings {
    public static final int[] $SwitchMap$com$galraro$data$realm$model$ProductType;

    static {
        int[] mapping = new int[ProductType.values().length];
        try {
            mapping[ProductType.SONGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.STATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PLAYLIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PODCAST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.AUDIOBOOK.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$realm$model$ProductType = mapping;
    }
}
