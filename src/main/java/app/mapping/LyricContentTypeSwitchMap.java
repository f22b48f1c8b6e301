/*
 * Maps LyricContentType ordinals to case numbers, LYRIC to 1 and EMPTY to 2; any other constant
 * reads 0, which matches no positive case.
 */
package app.mapping;

import com.galraro.data.track.model.LyricContentType;

// Ordinal lookup table used by switch statements over LyricContentType.
public abstract class LyricContentTypeSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$track$model$LyricContentType;

    static {
        int[] mapping = new int[LyricContentType.values().length];
        // A constant missing at run time throws NoSuchFieldError, caught so that only its own
        // entry stays 0.
        try {
            mapping[LyricContentType.LYRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LyricContentType.EMPTY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$track$model$LyricContentType = mapping;
    }
}
