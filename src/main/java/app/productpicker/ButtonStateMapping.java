/*
 * Holds a static table from InfoMessageType ordinal to case numbers 1 to 5 for the three
 * disabled-action messages, the clear-vote message and the episode description. It is filled once
 * when the class loads, and all other ordinals read 0.
 */
package app.productpicker;

import app.info.InfoMessageType;

public abstract class ButtonStateMapping {
    public static final int[] $SwitchMap$app$info$InfoMessageType;

    static {
        int[] ordinals = new int[InfoMessageType.values().length];
        try {
            // A NoSuchFieldError for a constant missing at run time is swallowed, so that slot
            // stays 0 and the remaining entries are still set.
            ordinals[InfoMessageType.ADD_TO_COLLECTION_DISABLED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InfoMessageType.FOLLOW_DISABLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InfoMessageType.START_STATION_DISABLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InfoMessageType.CLEAR_VOTE_DISABLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[InfoMessageType.EPISODE_DESCRIPTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$info$InfoMessageType = ordinals;
    }
}
