/*
 * Builds a one-time lookup table that gives each listed BottomSheetOption constant a case number
 * from 1 to 9, keyed by the constant's ordinal(). The static initializer fills the table once,
 * when the class is first initialized, and the code shown never writes to it again. Any constant
 * that is not listed keeps the default value 0. Each entry has its own try block, so if a constant
 * is missing from the enum at run time, only that entry is skipped.
 */
package app.album.callback;

import bottomsheet.BottomSheetOption;

public abstract class TrackActionSwitchMap {

    /**
     * The array is sized from values().length when the class is initialized, so every ordinal has
     * a slot. For example, SHARE's slot reads 1 and START_RADIO_SHOW's slot reads 9, whatever
     * their ordinals are.
     */
    public static final int[] $SwitchMap$bottomsheet$BottomSheetOption = new int[BottomSheetOption.values().length];

    static {
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.SHARE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.ADD_TO_COLLECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.REMOVE_FROM_COLLECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.GO_TO_ARTIST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.GO_TO_SERIES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.GO_TO_SINGER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.DOWNLOAD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.REMOVE_DOWNLOAD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$bottomsheet$BottomSheetOption[BottomSheetOption.START_RADIO_SHOW.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
    }
}
