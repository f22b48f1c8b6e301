/*
 * Maps ProductType ordinals to case numbers SONGS 1, STATION 2, LOCAL_MIX 3, ALBUM 4, PLAYLIST 5,
 * PODCAST 6 and AUDIOBOOK 7, the same seven constants as ProductTypeOrderSwitchMap but with SONGS
 * first. Any constant not listed reads 0.
 */
package app.mapping;

import com.galraro.data.realm.model.ProductType;

// Ordinal lookup table used by switch statements over ProductType.
public abstract class ProductTypeSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$realm$model$ProductType;

    static {
        int[] mapping = new int[ProductType.values().length];
        try {
            mapping[ProductType.SONGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.STATION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.LOCAL_MIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.ALBUM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PLAYLIST.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.PODCAST.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.AUDIOBOOK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The field is set only once the array is complete, so readers, who trigger this class's
        // initialization, never see a partly filled table.
        $SwitchMap$com$galraro$data$realm$model$ProductType = mapping;
    }
}
