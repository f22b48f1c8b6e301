/*
 * Builds, once at class initialisation, a lookup table from each ProductListType ordinal to a
 * small case number, so that a switch over the enum can switch on the number instead. The eight
 * artist constants get 1 to 8. Any other constant keeps 0, which matches no case and goes to the
 * default branch.
 */
package app.callbacks;

import com.galraro.data.productlist.model.ProductListType;

// Maps ProductListType ordinals to the case labels of switches over that enum.
public abstract class ProductListTypeMap {
    public static final int[] $SwitchMap$com$galraro$data$productlist$model$ProductListType;

    static {
        int[] map = new int[ProductListType.values().length];
        // If a constant no longer exists at run time, reading it throws NoSuchFieldError, and the
        // catch leaves that slot 0 so the rest of the table still builds. Example: if ARTIST_ALBUM
        // had ordinal 4, map[4] would hold 5.
        try {
            map[ProductListType.ARTIST_TRACKS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_PLAYLIST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_STATION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_ALBUM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_APPEAR_ON.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_SIMILAR.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[ProductListType.ARTIST_LATEST.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$galraro$data$productlist$model$ProductListType = map;
    }
}
