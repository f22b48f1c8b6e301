/*
 * Builds, once at class load, an int table indexed by AddProductType ordinal that holds a small
 * case number for each listed constant. Each assignment sits in its own try block, so a constant
 * missing from the enum at run time is skipped instead of failing class initialisation, and the
 * other entries are still filled.
 */
package app.productpicker;

import com.galraro.data.playlist.model.AddProductType;

/**
 * Maps AddProductType ordinals to case numbers: VIDEO 1, ALBUM 2, SONG 3, DRANERA_RADIO 4, and the
 * two insert variants 5 and 6. Other constants map to 0.
 */
public abstract class AddProductTypeMapping {
    public static final int[] $SwitchMap$com$galraro$data$playlist$model$AddProductType;

    static {
        // The table is sized from values(), so every ordinal is a valid index, including the
        // unmapped ones that keep the default 0.
        int[] ordinals = new int[AddProductType.values().length];
        try {
            ordinals[AddProductType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddProductType.ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddProductType.SONG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddProductType.DRANERA_RADIO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddProductType.DRANERA_RADIO_INSERT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AddProductType.DRANERA_RADIO_INSERT_NON_EXPLICIT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$playlist$model$AddProductType = ordinals;
    }
}
