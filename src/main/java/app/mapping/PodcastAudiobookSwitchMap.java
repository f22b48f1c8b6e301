/*
 * Maps ProductType ordinals to two case numbers, PODCAST to 1 and AUDIOBOOK to 2; every other
 * ProductType constant reads 0 and so matches neither case.
 */
package app.mapping;

import com.galraro.data.realm.model.ProductType;

// Ordinal lookup table used by switch statements over ProductType.
public abstract class PodcastAudiobookSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$realm$model$ProductType;

    static {
        int[] mapping = new int[ProductType.values().length];
        try {
            mapping[ProductType.PODCAST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ProductType.AUDIOBOOK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$realm$model$ProductType = mapping;
    }
}
