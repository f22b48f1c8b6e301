/*
 * Maps ProductType ordinals to case numbers ALBUM 1, PLAYLIST 2, STATION 3, PODCAST 4 and
 * AUDIOBOOK 5. SONGS and LOCAL_MIX are not listed, so both read 0 and match none of these cases.
 */
package app.mapping;

import com.galraro.data.realm.model.ProductType;

// Ordinal lookup table used by switch statements over ProductType.
public abstract class ProductTypeMinorSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$realm$model$ProductType;

    static {
        // Sized by values().length so every ordinal, listed or not, is a valid index.
        int[] mapping = new int[ProductType.values().length];
        try {
            mapping[ProductType.ALBUM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PLAYLIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.STATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PODCAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.AUDIOBOOK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$realm$model$ProductType = mapping;
    }
}
