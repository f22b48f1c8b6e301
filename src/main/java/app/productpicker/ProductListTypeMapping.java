/*
 * Builds a static table from ProductListType ordinal to case number, filled at class load:
 * FAV_SONGS is 1 and FAV_VIDEOS is 2. Every other ordinal, and any constant missing at run time,
 * stays 0.
 */
package app.productpicker;

import com.galraro.data.productlist.model.ProductListType;

public abstract class ProductListTypeMapping {
    public static final int[] $SwitchMap$com$galraro$data$productlist$model$ProductListType;

    static {
        int[] ordinals = new int[ProductListType.values().length];
        try {
            ordinals[ProductListType.FAV_SONGS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ProductListType.FAV_VIDEOS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$productlist$model$ProductListType = ordinals;
    }
}
