/*
 * Fills a target with an album, chosen by kind: kind 1 sets a product picker to album type with
 * the album as its product, and every other kind stores the album as the album_key extra of an
 * Intent.
 */
package app.callbacks

import android.content.Intent
import app.productpicker.BottomSheetProductPicker
import com.galraro.data.album.model.Album
import app.notification2.putExtras as putExtraPairs
import bottomsheet.ProductPickerType as ProductType

/**
 * Function callbacks that move an album to various intents or to the product picker.
 */
class AlbumIntentLambda(val album: Album, val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any
    {
        // Kind 1 is the only branch with its own steps, so any other value puts the album extra,
        // and p1 must then be an Intent or the cast throws.
        when(kind)
        {
            0 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))

            1 -> {
                (p1 as BottomSheetProductPicker).itemType = ProductType.ALBUM
                (p1 as BottomSheetProductPicker).product = album
            }

            2 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))
            3 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))
            4 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))
            5 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))
            6 -> (p1 as Intent).putExtraPairs(Pair("album_key", album))

            else -> (p1 as Intent).putExtraPairs(Pair("album_key", album))
        }
        // The result is always Unit, so callers can use this only for its side effect.
        return Unit
    }
}
