/*
 * Builds a table from each ProductDownloadState ordinal to a case number from 1 to 8, filled once
 * when the class is initialized. A switch over the state can then index the array by ordinal.
 */
package app.download;

import com.galraro.data.product.model.ProductDownloadState;

public abstract class DownloadStateSwitchMap {
    public static final int[] $SwitchMap$com$galraro$data$product$model$ProductDownloadState;

    static {
        // Sized to the enum's constants at run time; any constant not listed below keeps 0, which
        // matches no case.
        int[] iArr = new int[ProductDownloadState.values().length];
        // Catching NoSuchFieldError lets initialization finish if a listed constant does not exist
        // at run time; that constant's slot stays 0.
        try {
            iArr[ProductDownloadState.READY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.DOWNLOAD_TO_CLOUD_READY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.PROGRESSING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.COMPLETE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.PENDING.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.RE_DOWNLOAD_READY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.HIDDEN.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductDownloadState.NO_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galraro$data$product$model$ProductDownloadState = iArr;
    }
}
