/*
 * Builds a static table, filled once at class load, from Station.StationType ordinal to case
 * number: PRESET 1, SINGLE_ARTIST 2, ARTIST 3 and USER 4. Unlisted ordinals read 0. Each
 * assignment is guarded, so a constant missing at run time leaves its own slot at 0 without
 * disturbing the rest.
 */
package app.productpicker;

import com.galraro.data.station.model.Station;

public abstract class StationTypeMapping {
    public static final int[] $SwitchMap$com$galraro$data$station$model$Station$StationType;

    static {
        int[] ordinals = new int[Station.StationType.values().length];
        try {
            ordinals[Station.StationType.PRESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Station.StationType.SINGLE_ARTIST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Station.StationType.ARTIST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Station.StationType.USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$station$model$Station$StationType = ordinals;
    }
}
