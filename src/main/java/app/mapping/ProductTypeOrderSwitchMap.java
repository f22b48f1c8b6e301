/*
 * Maps ProductType ordinals to case numbers in the order STATION 1, LOCAL_MIX 2, ALBUM 3, PLAYLIST
 * 4, PODCAST 5, AUDIOBOOK 6 and SONGS 7. Unlike ProductTypeSwitchMap, SONGS comes last here; any
 * constant not listed reads 0.
 */
package app.mapping;

import com.galraro.data.realm.model.ProductType;

// Ordinal lookup table used by switch statements over ProductType.
public abstract class ProductTypeOrderSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$realm$model$ProductType;

    static {
        int[] mapping = new int[ProductType.values().length];
        // Each assignment is wrapped separately so that a constant missing from the loaded enum,
        // which throws NoSuchFieldError, leaves just its own slot at 0.
        try {
            mapping[ProductType.STATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.LOCAL_MIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.ALBUM.ordinal()] = 3;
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
        try {
            mapping[ProductType.SONGS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$realm$model$ProductType = mapping;
    }
}
