/*
 * Maps each AddProductType constant's ordinal to a small case number, VIDEO to 1 and ALBUM to 2,
 * and leaves any other constant at the array default 0.
 */
package app.mapping;

import com.galraro.data.playlist.model.AddProductType;

// Ordinal lookup table used by switch statements over AddProductType.
public abstract class AddProductTypeSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$playlist$model$AddProductType;

    static {
        int[] mapping = new int[AddProductType.values().length];
        try {
            // A constant missing from the loaded enum throws NoSuchFieldError here, and the catch
            // skips only that entry instead of failing class initialization.
            mapping[AddProductType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AddProductType.ALBUM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$playlist$model$AddProductType = mapping;
    }
}
